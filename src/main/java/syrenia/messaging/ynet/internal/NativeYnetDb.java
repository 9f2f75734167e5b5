/*
 * Implements YnetDb by forwarding each query to static methods. Queries taking an InetAddress end
 * in the native methods through NativeYnetDbImpl. The deprecated int queries go to the
 * YnetSpecificInterface object that the static initializer creates. Inet4Address overloads first
 * pack the address into an int with inet4ToInt, so they follow the int path. InetAddress overloads
 * wrap the address in an InetSocketAddress with port 0 before the native call. If the native
 * library or the helper class fails to load, the class cannot initialize and no instance can be
 * created.
 */
package syrenia.messaging.ynet.internal;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.InetSocketAddress;

import syrenia.messaging.ynet.db.DbInfo;
import syrenia.messaging.ynet.db.YnetDb;
import syrenia.messaging.ynet.db.YnetDbException;

/**
 * JNI wrapper around the syrenia_ynet_db dynamic library.
 *
 */
public class NativeYnetDb implements YnetDb{
   
   /**
    * Implementation of the deprecated int address queries, loaded by name.
    */
	static final YnetSpecificInterface ynetOsSpecificBits;
	
	/**
	 * Runs once, when the class initializes. The library is loaded before the helper instance is
	 * created, and the final field is assigned only if both steps succeed. UnsatisfiedLinkError is
	 * rethrown as is. The three reflection failures are wrapped in RuntimeException, which the JVM
	 * reports as ExceptionInInitializerError. After either kind of failure, later uses of the
	 * class fail with NoClassDefFoundError.
	 */
	static
	{
		try {
			System.loadLibrary("syrenia_ynet_db");
			// The helper class is package-private with an implicit no-argument constructor, and
			// this class shares its package, so reflective newInstance can reach it.
			ynetOsSpecificBits = (YnetSpecificInterface) Class.forName("syrenia.messaging.ynet.internal.YnetSpecificImpl").newInstance();
		} catch (UnsatisfiedLinkError e) {
			System.err.println("Native code library failed to load. " + e);
			e.printStackTrace();
			throw e;
		} catch (InstantiationException e) {
			System.err.println("YnetSpecificImpl code library failed to load. " + e);
			e.printStackTrace();
			throw new RuntimeException(e);
		} catch (IllegalAccessException e) {
			System.err.println("YnetSpecificImpl code library failed to load. " + e);
			e.printStackTrace();
			throw new RuntimeException(e);
		} catch (ClassNotFoundException e) {
			System.err.println("YnetSpecificImpl code library failed to load. " + e);
			e.printStackTrace();
			throw new RuntimeException(e);
		}
	}

	/* (non-Javadoc)
	 * @see syrenia.messaging.ynet.db.YnetDb#isYahooAddress(java.net.Inet4Address)
	 */
	@Override
	@Deprecated
	public int isYahooAddress(Inet4Address addr) {
		// Routes through the int path, which ends in YnetSpecificImpl; that implementation throws
		// UnsupportedOperationException on every call. The other three Inet4Address overloads do
		// the same.
		return isYahooAddress(inet4ToInt(addr));
	}

	/* (non-Javadoc)
	 * @see syrenia.messaging.ynet.db.YnetDb#isYahooProductionAddress(java.net.Inet4Address)
	 */
	@Override
	@Deprecated
	public int isYahooProductionAddress(Inet4Address addr) {
		return isYahooProductionAddress(inet4ToInt(addr));
	}

	/* (non-Javadoc)
	 * @see syrenia.messaging.ynet.db.YnetDb#isYahooInternalAddress(java.net.Inet4Address)
	 */
	@Override
	@Deprecated
	public int isYahooInternalAddress(Inet4Address addr) {
		return isYahooInternalAddress(inet4ToInt(addr));
	}

	/* (non-Javadoc)
	 * @see syrenia.messaging.ynet.db.YnetDb#isAnyYahooAddress(java.net.Inet4Address)
	 */
	@Override
	@Deprecated
	public int isAnyYahooAddress(Inet4Address addr) {
		return isAnyYahooAddress(inet4ToInt(addr));
	}

	/**
	 * Packs the four address bytes into an int, first byte highest.
	 */
	private int inet4ToInt(Inet4Address addr) {
		// getAddress on an Inet4Address yields four bytes in network order, first byte most
		// significant.
		byte[] bytes = addr.getAddress();
		return (bytes[0] << 24) & 0xff000000 | (bytes[1] << 16 & 0x00ff0000)
				| (bytes[2] << 8  & 0x0000ff00) | (bytes[3] & 0xff);
	}

	/* (non-Javadoc)
	 * @see syrenia.messaging.ynet.db.YnetDb#isYahooAddress(int)
	 */
	@Override
	@Deprecated
	public int isYahooAddress(final int addr) {
		return ynet_db_is_yahoo_addr(addr);
	}

	/* (non-Javadoc)
	 * @see syrenia.messaging.ynet.db.YnetDb#isYahooProductionAddress(int)
	 */
	@Override
	@Deprecated
	public int isYahooProductionAddress(final int addr) {
		return ynet_db_is_yahoo_production_addr(addr);
	}

	/* (non-Javadoc)
	 * @see syrenia.messaging.ynet.db.YnetDb#isYahooInternalAddress(int)
	 */
	@Override
	@Deprecated
	public int isYahooInternalAddress(final int addr) {
		return ynet_db_is_yahoo_internal_addr(addr);
	}

	/* (non-Javadoc)
	 * @see syrenia.messaging.ynet.db.YnetDb#isAnyYahooAddress(int)
	 */
	@Override
	@Deprecated
	public int isAnyYahooAddress(final int addr) {
		return ynet_db_is_any_yahoo_addr(addr);
	}
	
	/* (non-Javadoc)
	 * @see syrenia.messaging.ynet.db.YnetDb#isYahooAddress(java.net.InetAddress)
	 */
	@Override
   public int isYahooAddress(final InetAddress addr) {
		// Port 0 is supplied only because the native query takes a socket address; the caller's
		// address is the only real input.
		return ynet_db_is_yahoo_addr_ds(new InetSocketAddress(addr, 0));
	}

	/* (non-Javadoc)
	 * @see syrenia.messaging.ynet.db.YnetDb#isYahooProductionAddress(java.net.InetAddress)
	 */
	@Override
   public int isYahooProductionAddress(final InetAddress addr) {
		return ynet_db_is_yahoo_production_addr_ds(new InetSocketAddress(addr, 0));
	}

	/* (non-Javadoc)
	 * @see syrenia.messaging.ynet.db.YnetDb#isYahooInternalAddress(java.net.InetAddress)
	 */
	@Override
   public int isYahooInternalAddress(final InetAddress addr) {
		return ynet_db_is_yahoo_internal_addr_ds(new InetSocketAddress(addr, 0));
	}

	/* (non-Javadoc)
	 * @see syrenia.messaging.ynet.db.YnetDb#isAnyYahooAddress(java.net.InetAddress)
	 */
	@Override
   public int isAnyYahooAddress(final InetAddress addr) {
		return ynet_db_is_any_yahoo_addr_ds(new InetSocketAddress(addr, 0));
	}
	
	/**
	 * @param ia6 an IPv6 address.
	 * @return the IPv4 address derived from the specified address.
	 */
	@Override
	public Inet4Address hash6to4(final InetAddress ia6) {
		// The cast throws ClassCastException if the native call returns a non-IPv4 address; a null
		// result passes through unchanged.
		return (Inet4Address) ynet_db_hash_6to4(new InetSocketAddress(ia6,0));
	}

	/**
	 * These static helpers are the only place where the int queries reach ynetOsSpecificBits.
	 */
	@Deprecated
	static int ynet_db_is_yahoo_addr(final int addr) {
		return ynetOsSpecificBits.ynet_db_is_yahoo_addr(addr);
	}

	@Deprecated
	static int ynet_db_is_yahoo_production_addr(final int addr) {
		return  ynetOsSpecificBits.ynet_db_is_yahoo_production_addr(addr);
	}

	@Deprecated
	static int ynet_db_is_yahoo_internal_addr(final int addr) {
		return  ynetOsSpecificBits.ynet_db_is_yahoo_internal_addr(addr);
	}

	@Deprecated
	static int ynet_db_is_any_yahoo_addr(final int addr) {
		return  ynetOsSpecificBits.ynet_db_is_any_yahoo_addr(addr);
	}
	
	/**
	 * These public static methods add no logic and pass straight to NativeYnetDbImpl, which calls
	 * the native methods.
	 */
	public static int ynet_db_is_yahoo_addr_ds(final InetSocketAddress sa) {
	   return NativeYnetDbImpl.ynet_db_is_yahoo_addr_ds(sa);
	}
	
   public static int ynet_db_is_yahoo_production_addr_ds(
         final InetSocketAddress sa) {
      return NativeYnetDbImpl.ynet_db_is_yahoo_production_addr_ds(sa);
   }
	
   public static int ynet_db_is_yahoo_internal_addr_ds(
         final InetSocketAddress sa) {
      return NativeYnetDbImpl.ynet_db_is_yahoo_internal_addr_ds(sa);
   }
	
   public static int ynet_db_is_any_yahoo_addr_ds(final InetSocketAddress sa) {
      return NativeYnetDbImpl.ynet_db_is_any_yahoo_addr_ds(sa);
   }

   public static InetAddress ynet_db_hash_6to4(final InetSocketAddress sa) {
      return NativeYnetDbImpl.ynet_db_hash_6to4(sa);
   }

   /* (non-Javadoc)
    * @see syrenia.messaging.ynet.db.YnetDb#getInfo(InetAddress)
    */
   @Override
   public DbInfo getInfo(final InetAddress addr) throws YnetDbException {
      // Passing null as the db handle makes SWIGTYPE_p_ynet_db_t.getCPtr yield 0 for the native
      // call. Per the YnetDb contract, a null result means the address is not in the database,
      // which YahooIPChecker treats as a failure.
      return NativeYnetDbImpl.ynet_db_get_info_ds(null, new InetSocketAddress(addr, 0));
   }
}
