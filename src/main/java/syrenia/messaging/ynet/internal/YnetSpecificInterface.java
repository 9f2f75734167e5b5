package syrenia.messaging.ynet.internal;

/** 
 * Queries on IPv4 addresses given as int.
 */
interface YnetSpecificInterface {

	/**
	 * The int is an IPv4 address packed first byte highest, as NativeYnetDb.inet4ToInt builds it.
	 */
	public abstract int ynet_db_is_yahoo_addr(int addr);

	public abstract int ynet_db_is_yahoo_production_addr(int addr);

	public abstract int ynet_db_is_yahoo_internal_addr(int addr);

	public abstract int ynet_db_is_any_yahoo_addr(int addr);

}
