package syrenia.messaging.ynet.internal;

import java.net.InetAddress;
import java.net.InetSocketAddress;

import syrenia.messaging.ynet.db.DbInfo;

/**
 * Native methods bound in the syrenia_ynet_db library, which the NativeYnetDb static initializer
 * loads. Names and signatures must match the exported native symbols exactly, or calls throw
 * UnsatisfiedLinkError.
 */
public class NativeYnetDbImplJNI {
   public final static native int ynet_db_is_yahoo_addr(final int addr);

   public final static native int ynet_db_is_yahoo_production_addr(
         final int addr);

   public final static native int ynet_db_is_yahoo_internal_addr(final int addr);

   public final static native int ynet_db_is_any_yahoo_addr(final int addr);

   public final static native int ynet_db_is_yahoo_addr_ds(
         final InetSocketAddress sa
   );

   public final static native int ynet_db_is_yahoo_production_addr_ds(
         final InetSocketAddress sa);

   public final static native int ynet_db_is_yahoo_internal_addr_ds(
         final InetSocketAddress sa);

   public final static native int ynet_db_is_any_yahoo_addr_ds(
         final InetSocketAddress sa);

   public final static native InetAddress ynet_db_hash_6to4(
         final InetSocketAddress sa);

   /**
    * db is a raw native pointer, where 0 means no handle.
    */
   public final static native DbInfo ynet_db_get_info_ds(
         long db,
         InetSocketAddress sa
   );
}
