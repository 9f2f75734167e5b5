/*
 * Immutable record of what the lookup database holds for one IP address: its type code, attribute
 * and status bitmaps, counters, timestamps and text fields. It is the result type of the native
 * getInfo query, and callers such as YahooIPChecker read it through the boolean predicates, which
 * decode the bitmaps with the Constants masks. Every predicate that classifies the address by type
 * also requires isAbuseOk. An entry with YNET_DB_STATUS_ABUSE set therefore answers false to all
 * of those predicates, whatever its type and attrs.
 */
package syrenia.messaging.ynet.db;

import static syrenia.messaging.ynet.db.Constants.YNET_DB_ATTR_DMZ;
import static syrenia.messaging.ynet.db.Constants.YNET_DB_ATTR_INTERNAL;
import static syrenia.messaging.ynet.db.Constants.YNET_DB_ATTR_PRODUCTION;
import static syrenia.messaging.ynet.db.Constants.YNET_DB_ATTR_SECURE;
import static syrenia.messaging.ynet.db.Constants.YNET_DB_STATUS_ABUSE;
import static syrenia.messaging.ynet.db.Constants.YNET_DB_STATUS_OK;
import static syrenia.messaging.ynet.db.Constants.YNET_DB_TYPE_PARTNER;
import static syrenia.messaging.ynet.db.Constants.YNET_DB_TYPE_YAHOO;

import java.net.InetAddress;
import java.net.InetSocketAddress;

/**
 * A structure describing characteristics of an IP address.
 *
 */
public final class DbInfo {
   /**
    * All fields are final and set once in the constructor, and the class has no setters.
    */
   private final int attrs, status, type, readCount, writeCount;
   private final long abuseExpiration, writeTimestamp;
   private final InetAddress ia;
   private final String org, loc, ccode, desc;

   public DbInfo(
         final InetSocketAddress isa, 
         final int type,
         final int attrs,
         final int status,
         final String org,
         final String loc,
         final String ccode,
         final String desc,
         final long abuseExpiration,
         final int readCount,
         final int writeCount,
         final long writeTimestamp
   ) {
      this.type             = type;
      this.attrs            = attrs;
      this.status           = status;
      this.abuseExpiration  = abuseExpiration;
      this.readCount        = readCount;
      this.writeCount       = writeCount;
      this.writeTimestamp   = writeTimestamp;
      // Only the address is kept from the socket address; the port is dropped. isa must be
      // non-null, or this line throws NullPointerException.
      this.ia               = isa.getAddress();
      this.org              = org;
      this.loc              = loc;
      this.ccode            = ccode;
      this.desc             = desc;
   }
   
   public int getType() {
      return type;
   }
   
   /**
    * @return Type of entry.
    */
   public EntryType getEntryType() {
       // Unknown codes map to YNET_DB_TYPE_UNKOWN instead of throwing; for example, type 7 gives
       // that constant.
       return EntryType.valueOf(type);
   }

   /**
    * @return Bitmap of attributes from YNET_DB_ATTR_* constants
    */
   public int getAttrs() {
      return attrs;
   }

   /**
    * @return Bitmap of attributes from YNET_DB_STATUS_* constants
    */
   public int getStatus() {
      return status;
   }
   
   /**
    * @return Abuse expiration time.
    */
   public long getAbuseExpiration() {
      return abuseExpiration;
   }
   
   /**
    * @return Reader count.
    */
   public int getReadCount() {
      return readCount;
   }

   /**
    * @return Writer count.
    */
   public int getWriteCount() {
      return writeCount;
   }

   /**
    * @return Time of the last update.
    */
   public long getWriteTimestamp() {
      return writeTimestamp;
   }

   public InetAddress getIa() {
      return ia;
   }

   /**
    * @return Organization name.
    */
   public String getOrg() {
      return org;
   }

   /**
    * @return Location name.
    */
   public String getLoc() {
      return loc;
   }

   /**
    * @return Country code.
    */
   public String getCcode() {
      return ccode;
   }

   /**
    * @return Description string.
    */
   public String getDesc() {
      return desc;
   }
   
   @Override
   public String toString() {
      StringBuilder s = new StringBuilder();
      s.append("DbInfo ").append(ia.toString());
      s.append(": [type=").append(type).append(", attrs=").append(attrs);
      s.append(", status=").append(status);
      s.append(", abuseExpiration=").append(abuseExpiration);
      s.append(", readCount=").append(readCount);
      s.append(", writeCount=").append(writeCount);
      s.append(", writeTimestamp=").append(writeTimestamp);
      s.append(", org=").append(org);
      s.append(", location=").append(loc);
      s.append(", country code=").append(ccode);
      s.append(", desc=").append(desc).append("]");
      return s.toString();
   }

   /**
    * See isYahooProductionAddress.
    * 
    * @return if this address is yahoo, production and not internal
    */
   public boolean isProduction() {
      // Masking with PRODUCTION|INTERNAL (0x09) and requiring the result to equal PRODUCTION means
      // the production bit must be set and the internal bit clear. With attrs 0x03 the mask gives
      // 0x01 and the check passes; with attrs 0x09 it gives 0x09 and the check fails.
      return type==YNET_DB_TYPE_YAHOO && ((attrs & (YNET_DB_ATTR_PRODUCTION|YNET_DB_ATTR_INTERNAL))==YNET_DB_ATTR_PRODUCTION) && isAbuseOk();
   }

   /**
    * @return secure flag of address
    */
   public boolean isSecure() {
      // Tests only the SECURE bit; neither type nor abuse status is consulted, and the same holds
      // for isDmz.
      return (attrs & YNET_DB_ATTR_SECURE) == YNET_DB_ATTR_SECURE;
   }

   /**
    * @return dmz flag of address
    */
   public boolean isDmz() {
      return (attrs & YNET_DB_ATTR_DMZ) == YNET_DB_ATTR_DMZ;
   }

   /**
    * @return if this address is internal to Yahoo.
    */
   public boolean isInternal() {
      // Unlike isProduction, this ignores the PRODUCTION bit, so a YAHOO-type entry with attrs
      // 0x09 counts as internal.
      return type == YNET_DB_TYPE_YAHOO && (attrs & YNET_DB_ATTR_INTERNAL) == YNET_DB_ATTR_INTERNAL && isAbuseOk();
   }

   public boolean isYahoo() {
      return type == YNET_DB_TYPE_YAHOO && isAbuseOk();
   }

   /**
    * @return if this address is yahoo.
    */
   public boolean isAnyYahoo() {
      // A PARTNER entry counts only when org equals the literal exactly, compared
      // case-sensitively. Because of short-circuiting, org is dereferenced only for PARTNER
      // entries.
      return (type == YNET_DB_TYPE_YAHOO || ( type == YNET_DB_TYPE_PARTNER && org.equals("yahoo"))) && isAbuseOk();
   }
   
   public boolean isStatusOk() {
      // This is independent of the abuse bit: status 0x03 is both OK and an abuser.
      return (status & YNET_DB_STATUS_OK) == YNET_DB_STATUS_OK;
   }
   
   public boolean isAbuseOk() {
      // isAbuseOk and isAbuser are exact complements for every status value.
      return (status & YNET_DB_STATUS_ABUSE) == 0;
   }
   
   public boolean isAbuser() {
      return (status & YNET_DB_STATUS_ABUSE) == YNET_DB_STATUS_ABUSE;
   }

   /**
    * Same as isProduction.
    *
    * @return if this address is yahoo and production
    */
   public boolean isYahooProductionAddress() {
      // This alias is what YahooIPChecker calls. Each of the *Address methods below delegates to
      // its matching short-named predicate.
      return isProduction();
   }

   public boolean isYahooInternalAddress() {
      return isInternal();
   }

   public boolean isYahooAddress() {
      return isYahoo();
   }

   public boolean isAnyYahooAddress() {
      return isAnyYahoo();
   }
}
