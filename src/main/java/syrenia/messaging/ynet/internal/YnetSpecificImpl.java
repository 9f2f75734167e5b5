/*
 * Implements the int-address queries of YnetSpecificInterface by refusing every call. Each method
 * logs a fatal message and throws UnsupportedOperationException, so none of them ever returns a
 * value. NativeYnetDb creates this class by name during class initialization and routes all its
 * deprecated int and Inet4Address queries here.
 */
package syrenia.messaging.ynet.internal;

import org.apache.log4j.Logger;

class YnetSpecificImpl implements YnetSpecificInterface {

	/**
	 * The logger is named after the interface, not this class, so its output falls under the
	 * interface's category in log configuration.
	 */
	private static final Logger log = Logger
			.getLogger(YnetSpecificInterface.class);

	/* (non-Javadoc)
	 * @see syrenia.messaging.ynet.internal.YnetSpecificInterface#ynet_db_is_yahoo_addr(int)
	 */
	@Override
	public int ynet_db_is_yahoo_addr(int addr) {
		String message = "ynet_db_is_yahoo_addr is no longer supported";
		log.fatal(message);
		// Throwing instead of returning 0 means no caller can mistake this call for a valid
		// negative answer; the three methods below behave the same way.
		throw new UnsupportedOperationException(message);
	}

	/* (non-Javadoc)
	 * @see syrenia.messaging.ynet.internal.YnetSpecificInterface#ynet_db_is_yahoo_production_addr(int)
	 */
	@Override
	public int ynet_db_is_yahoo_production_addr(int addr) {
		String message = "ynet_db_is_yahoo_addr is no longer supported";
		log.fatal(message);
		throw new UnsupportedOperationException(message);
	}

	/* (non-Javadoc)
	 * @see syrenia.messaging.ynet.internal.YnetSpecificInterface#ynet_db_is_yahoo_internal_addr(int)
	 */
	@Override
	public int ynet_db_is_yahoo_internal_addr(int addr) {
		String message = "ynet_db_is_yahoo_addr is no longer supported";
		log.fatal(message);
		throw new UnsupportedOperationException(message);
	}

	/* (non-Javadoc)
	 * @see syrenia.messaging.ynet.internal.YnetSpecificInterface#ynet_db_is_any_yahoo_addr(int)
	 */
	@Override
	public int ynet_db_is_any_yahoo_addr(int addr) {
		String message = "ynet_db_is_yahoo_addr is no longer supported";
		log.fatal(message);
		throw new UnsupportedOperationException(message);
	}
}
