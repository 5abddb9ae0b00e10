package io.wellazo.dal.jpa.support;

public class ValueFormatter {

	/**
	 * Only Strings change, for example it's becomes 'it''s'; other values, null included, are
	 * returned unchanged.
	 */
	public static Object format(Object value){
		if(value instanceof String){
			// quote as an SQL string literal, doubling embedded single quotes
			return "'" + ((String) value).replace("'", "''") + "'";
		}else{
			return value;
		}
	}

}
