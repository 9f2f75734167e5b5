/*
 * Static pass-through layer between NativeYnetDb and the native methods in NativeYnetDbImplJNI.
 * Each method forwards its arguments unchanged and returns the native result. The only conversion
 * is in the info lookup, where the Java handle object becomes the raw long pointer the native side
 * takes.
 */
package syrenia.messaging.ynet.internal;

import java.net.InetAddress;
import java.net.InetSocketAddress;

import syrenia.messaging.ynet.db.DbInfo;

public class NativeYnetDbImpl {
	public static int ynet_db_is_yahoo_addr(final int addr) {
		return NativeYnetDbImplJNI.ynet_db_is_yahoo_addr(addr);
	}
	
   public static int ynet_db_is_yahoo_production_addr(final int addr) {
      return NativeYnetDbImplJNI.ynet_db_is_yahoo_production_addr(addr);
   }

   public static int ynet_db_is_yahoo_internal_addr(final int addr) {
      return NativeYnetDbImplJNI.ynet_db_is_yahoo_internal_addr(addr);
   }

   public static int ynet_db_is_any_yahoo_addr(final int addr) {
      return NativeYnetDbImplJNI.ynet_db_is_any_yahoo_addr(addr);
   }

   /**
    * The _ds variants take an InetSocketAddress, which NativeYnetDb builds from an InetAddress
    * with port 0.
    */
   public static int ynet_db_is_yahoo_addr_ds(final InetSocketAddress sa) {
      return NativeYnetDbImplJNI.ynet_db_is_yahoo_addr_ds(sa);
   }

   public static int ynet_db_is_yahoo_production_addr_ds(final InetSocketAddress sa) {
      return NativeYnetDbImplJNI.ynet_db_is_yahoo_production_addr_ds(sa);
   }

   public static int ynet_db_is_yahoo_internal_addr_ds(
         final InetSocketAddress sa) {
      return NativeYnetDbImplJNI.ynet_db_is_yahoo_internal_addr_ds(sa);
   }

   public static int ynet_db_is_any_yahoo_addr_ds(final InetSocketAddress sa) {
      return NativeYnetDbImplJNI.ynet_db_is_any_yahoo_addr_ds(sa);
   }
   
   public static InetAddress ynet_db_hash_6to4(final InetSocketAddress sa) {
      return NativeYnetDbImplJNI.ynet_db_hash_6to4(sa);
   }

   /**
    * db may be null, in which case getCPtr returns 0; NativeYnetDb.getInfo always passes null
    * here.
    */
   public static DbInfo ynet_db_get_info_ds(
         final SWIGTYPE_p_ynet_db_t db,
         final InetSocketAddress sa
   ) {
      return NativeYnetDbImplJNI.ynet_db_get_info_ds(SWIGTYPE_p_ynet_db_t.getCPtr(db), sa);
   }
}
