/*
 * The package constructor scans at once and fills the register's static map; the no-arg one
 * registers nothing.
 */
package io.wellazo.dal.jpa.metadata;

public class EntityMetaRegisterConfiguration {

	public EntityMetaRegisterConfiguration(){

	}

	public EntityMetaRegisterConfiguration(String basePackage){
		EntityMetaRegister entityMetaRegister = new EntityMetaRegister();
		entityMetaRegister.scan(basePackage);
	}

}
