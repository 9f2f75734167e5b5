/*
 * Tests YahooIPChecker.check against the sample database. It returns the names of the passed
 * checks. It throws InvalidAddressException when a required check fails or the address has no
 * entry. Loopback is accepted with an empty name list.
 */
package syrenia.messaging.ynet.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.net.InetAddress;
import java.util.Arrays;

import org.junit.Test;

import syrenia.messaging.ynet.db.YahooIPChecker.InvalidAddressException;

/**
 * Runs against the native stand-in and its sample database, stubs/ynet_db.txt.
 */
public class YahooIPCheckerTest {

   @Test
   public void passedChecksComeBackByNameInTheCodesOrder() throws Exception {
      // 192.0.2.0/24 is a Yahoo production entry.
      assertEquals(
            Arrays.asList(YahooIPChecker.YNET_PRODUCTION_IP, YahooIPChecker.YNET_YAHOO_IP,
                  YahooIPChecker.YNET_ANY_YAHOO_IP),
            new YahooIPChecker(false, true, true, true).check(InetAddress.getByName("192.0.2.10")));
   }

   @Test
   public void failedRequiredCheckThrowsNamingIt() throws Exception {
      final InvalidAddressException e = assertThrows(InvalidAddressException.class,
            () -> new YahooIPChecker(true, false, false, false).check(InetAddress.getByName("192.0.2.10")));
      // The message begins with InetAddress.toString, which for an address resolved from a literal
      // has an empty host name, hence the leading slash.
      assertEquals("/192.0.2.10 is not a corp address", e.getMessage());
   }

   @Test
   public void addressInNoEntryThrowsEvenWithNoCheckRequired() throws Exception {
      final InetAddress unknown = InetAddress.getByName("198.51.100.200");
      // An address with no database entry fails even when all four flags are false.
      assertThrows(InvalidAddressException.class, () -> new YahooIPChecker(false, false, false, false).check(unknown));
   }

   @Test
   public void loopbackPassesWithNoNames() throws Exception {
      // Loopback passes with every check required, yet yields no check names.
      assertTrue(new YahooIPChecker(true, true, true, true).check(InetAddress.getByName("127.0.0.1")).isEmpty());
   }
}
