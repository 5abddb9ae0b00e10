package io.wellazo.dal.jpa.support;

import io.wellazo.dal.jpa.model.IndexElement;

import java.util.List;

public class IndexElementFormatter {

	/**
	 * Marks every element "Y" or "N" as first and last, since the templates test last != 'Y' on
	 * each of them. A null list is left as it is.
	 */
	public static void format(List<? extends IndexElement> elements){
		if(elements == null){
			return;
		}
		for(int i = 0; i < elements.size(); i++){
			IndexElement element = elements.get(i);
			element.setFirst(i == 0 ? "Y" : "N");
			element.setLast(i == elements.size() - 1 ? "Y" : "N");
		}
	}
}
