/*
 * Tests the classification predicates of DbInfo by building entries from a chosen type code,
 * attribute bits, status bits and org, and asserting which predicates hold. The test names show
 * attribute 0x01 as the production bit and 0x08 as the internal bit.
 */
package syrenia.messaging.ynet.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.net.InetSocketAddress;

import org.junit.Test;

public class DbInfoTest {
   private static final int OK = Constants.YNET_DB_STATUS_OK;
   /**
    * ABUSE also carries the OK bit, so the abuse cases differ from OK only in the abuse bit, not
    * in a failed status.
    */
   private static final int ABUSE = Constants.YNET_DB_STATUS_OK | Constants.YNET_DB_STATUS_ABUSE;

   private static DbInfo info(final int type, final int attrs, final int status, final String org) {
      // The address is fixed and the remaining text and numeric fields are filled with empty
      // strings and zeros.
      return new DbInfo(new InetSocketAddress("192.0.2.1", 0), type, attrs, status, org, "", "", "", 0, 0, 0, 0);
   }

   private static DbInfo yahoo(final int attrs, final int status) {
      return info(Constants.YNET_DB_TYPE_YAHOO, attrs, status, "yahoo");
   }

   @Test
   public void productionNeedsTheProductionBitWithoutInternalAndNoAbuse() {
      assertTrue(yahoo(0x01, OK).isProduction());
      // 0x09 sets both the production and internal bits, so an internal bit stops an entry from
      // counting as production.
      assertFalse(yahoo(0x09, OK).isProduction());
      assertFalse(yahoo(0x01, ABUSE).isProduction());
      assertFalse(info(Constants.YNET_DB_TYPE_PARTNER, 0x01, OK, "yahoo").isProduction());
   }

   @Test
   public void internalNeedsTheInternalBitWhateverProduction() {
      assertTrue(yahoo(0x09, OK).isInternal());
      assertFalse(yahoo(0x01, OK).isInternal());
      // 0x08 alone is internal, yet with the abuse bit it fails, so abuse rules out internal as
      // well.
      assertFalse(yahoo(0x08, ABUSE).isInternal());
   }

   @Test
   public void anyYahooTakesPartnersOfOrgYahooOnly() {
      // A partner entry counts as any-Yahoo only when its org is "yahoo" and it has no abuse. Even
      // then isYahoo stays false, and an ISP entry with a null org fails.
      assertTrue(info(Constants.YNET_DB_TYPE_PARTNER, 0, OK, "yahoo").isAnyYahoo());
      assertFalse(info(Constants.YNET_DB_TYPE_PARTNER, 0, OK, "Example Partner").isAnyYahoo());
      assertFalse(info(Constants.YNET_DB_TYPE_PARTNER, 0, ABUSE, "yahoo").isAnyYahoo());
      assertFalse(info(Constants.YNET_DB_TYPE_PARTNER, 0, OK, "yahoo").isYahoo());
      assertFalse(info(Constants.YNET_DB_TYPE_ISP, 0, OK, null).isAnyYahoo());
   }

   @Test
   public void statusOkAndAbuserAreIndependent() {
      // ABUSE sets both bits, so each predicate reads its own bit; status 0 fails both.
      assertTrue(yahoo(0, ABUSE).isStatusOk());
      assertTrue(yahoo(0, ABUSE).isAbuser());
      assertFalse(yahoo(0, 0).isStatusOk());
      assertFalse(yahoo(0, 0).isAbuser());
   }

   @Test
   public void secureAndDmzReadTheirOwnBits() {
      assertTrue(yahoo(Constants.YNET_DB_ATTR_SECURE, OK).isSecure());
      assertFalse(yahoo(Constants.YNET_DB_ATTR_SECURE, OK).isDmz());
      assertTrue(info(Constants.YNET_DB_TYPE_ISP, Constants.YNET_DB_ATTR_DMZ, ABUSE, null).isDmz());
      assertFalse(info(Constants.YNET_DB_TYPE_ISP, Constants.YNET_DB_ATTR_DMZ, ABUSE, null).isSecure());
   }

   @Test
   public void entryTypeOfKnownAndUnknownCodes() {
      assertEquals(EntryType.YNET_DB_TYPE_ISP, info(Constants.YNET_DB_TYPE_ISP, 0, OK, null).getEntryType());
      // Type code 7 has no matching constant and maps to the unknown entry type.
      assertEquals(EntryType.YNET_DB_TYPE_UNKOWN, info(7, 0, OK, null).getEntryType());
   }
}
