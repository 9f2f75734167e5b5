/*
 * Tests YnetDbProvider's choice of implementation and the queries of the native YnetDb against the
 * sample database. These cover entry lookup, the int-valued Yahoo queries, the IPv6-to-IPv4 hash
 * and the deprecated overloads.
 */
package syrenia.messaging.ynet.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.net.Inet4Address;
import java.net.InetAddress;

import org.junit.Test;

import syrenia.messaging.ynet.internal.NativeYnetDb;

/**
 * Runs through NativeYnetDb against the native stand-in and its sample database, stubs/ynet_db.txt.
 */
public class YnetDbTest {
   /**
    * The system property from which YnetDbProvider takes an implementation class name.
    */
   private static final String PROPERTY = "syrenia.messaging.ynet.db.YnetDbImpl";

   private final YnetDb db = YnetDbProvider.getYnetDb();

   @Test
   public void providerDefaultsToNativeAndRejectsAMissingClass() {
      assertTrue(db instanceof NativeYnetDb);
      // Naming a class that does not exist makes getYnetDb throw YnetDbException. The finally
      // clears the property so that later provider calls get the native default again.
      System.setProperty(PROPERTY, "syrenia.messaging.ynet.db.NoSuchYnetDb");
      try {
         assertThrows(YnetDbException.class, YnetDbProvider::getYnetDb);
      } finally {
         System.clearProperty(PROPERTY);
      }
   }

   @Test
   public void getInfoTakesTheNarrowestEntry() throws Exception {
      final InetAddress addr = InetAddress.getByName("192.0.2.70");
      final DbInfo info = db.getInfo(addr);
      assertEquals(addr, info.getIa());
      assertEquals(EntryType.YNET_DB_TYPE_YAHOO, info.getEntryType());
      assertEquals(0x09, info.getAttrs());
      assertEquals("production and internal", info.getDesc());
      assertEquals(4, info.getReadCount());
      assertEquals(1767225600L, info.getWriteTimestamp());
   }

   @Test
   public void getInfoOfIpv6AndOfAnAddressInNoEntry() throws Exception {
      final DbInfo info = db.getInfo(InetAddress.getByName("2001:db8::1"));
      assertEquals(0x08, info.getAttrs());
      assertEquals("internal IPv6 network", info.getDesc());
      // An address in no entry yields null rather than an exception.
      assertNull(db.getInfo(InetAddress.getByName("198.51.100.200")));
   }

   @Test
   public void queriesAnswerAsTheRulesOfDbInfo() throws Exception {
      final InetAddress productionInternal = InetAddress.getByName("192.0.2.70");
      assertEquals(1, db.isYahooAddress(productionInternal));
      // Answers are 1 or 0. An entry that is production and internal counts as Yahoo and internal
      // but not production, as DbInfo's rules require.
      assertEquals(0, db.isYahooProductionAddress(productionInternal));
      assertEquals(1, db.isYahooInternalAddress(productionInternal));
      final InetAddress yahooPartner = InetAddress.getByName("203.0.113.5");
      // A partner whose org is "yahoo" is any-Yahoo but not Yahoo.
      assertEquals(0, db.isYahooAddress(yahooPartner));
      assertEquals(1, db.isAnyYahooAddress(yahooPartner));
   }

   @Test
   public void hash6to4() throws Exception {
      // An IPv4 address comes back unchanged. For 2001:db8::1 the XOR gives 0x20010db9, which read
      // as a dotted quad is 32.1.13.185.
      assertEquals(InetAddress.getByName("192.0.2.10"), db.hash6to4(InetAddress.getByName("192.0.2.10")));
      // 0x20010db8 ^ 0 ^ 0 ^ 0x00000001
      assertEquals(InetAddress.getByName("32.1.13.185"), db.hash6to4(InetAddress.getByName("2001:db8::1")));
   }

   @Test
   @SuppressWarnings("deprecation")
   public void deprecatedIntQueriesAreUnsupported() throws Exception {
      final Inet4Address addr = (Inet4Address) InetAddress.getByName("192.0.2.10");
      assertThrows(UnsupportedOperationException.class, () -> db.isYahooAddress(addr));
      assertThrows(UnsupportedOperationException.class, () -> db.isAnyYahooAddress(0xc000020a));
   }
}
