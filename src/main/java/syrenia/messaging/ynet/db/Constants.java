/*
 * Integer codes shared by DbInfo and EntryType: entry type numbers, single-bit flags for the attrs
 * bitmap, and single-bit flags for the status bitmap.
 */
package syrenia.messaging.ynet.db;

/**
 * Contains constants for the ynet_db_info type, attrs, and status members.
 */
public final class Constants {
   public static final int YNET_DB_TYPE_OTHER    = 0;
   public static final int YNET_DB_TYPE_YAHOO    = 1;
   public static final int YNET_DB_TYPE_PARTNER  = 2;
   public static final int YNET_DB_TYPE_ISP      = 3;
   public static final int YNET_DB_TYPE_CLIENT   = 4;
   
   /**
    * Each attribute is a distinct bit, so several can be OR-ed into one attrs int; for example
    * 0x01|0x08 = 0x09 means PRODUCTION and INTERNAL together.
    */
   public static final int YNET_DB_ATTR_PRODUCTION        = 0x01;
   public static final int YNET_DB_ATTR_SECURE            = 0x02;
   public static final int YNET_DB_ATTR_DMZ               = 0x04;
   public static final int YNET_DB_ATTR_INTERNAL          = 0x08;

   public static final int YNET_DB_STATUS_OK              = 0x01;
   public static final int YNET_DB_STATUS_ABUSE           = 0x02;

   /**
    * These codes sit apart from 0–4; EntryType.valueOf maps each one to its own constant and any
    * other number to YNET_DB_TYPE_UNKOWN.
    */
   public static final int YNET_DB_TYPE_RESERVED = 200;
   public static final int YNET_DB_TYPE_INFO6    = 251;
   public static final int YNET_DB_TYPE_SUBNET6  = 252;
   public static final int YNET_DB_TYPE_SUPERNET6= 253;
   public static final int YNET_DB_TYPE_SUBNET   = 254;
   public static final int YNET_DB_TYPE_SUPERNET = 255;

}
