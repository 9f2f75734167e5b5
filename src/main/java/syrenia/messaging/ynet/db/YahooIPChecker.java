package syrenia.messaging.ynet.db;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Collection;

import org.apache.log4j.Logger;

/**
 * Uses ynet functionality for IP based acl to check whether requests are
 * coming from yahoo subnets.
 */
public class YahooIPChecker {

   private static final Logger LOG = Logger.getLogger(YahooIPChecker.class);

   /**
    * Resolved once when the class loads. If the provider cannot be created, loading this class
    * fails.
    */
   private static final YnetDb DB = YnetDbProvider.getYnetDb();

   private final boolean _requireCorp, _requireProd, _requireYahoo, _requireAnyYahoo;
   
   /**
    * Names put into the collection check() returns, one per passed check.
    */
   public static final String YNET_PRODUCTION_IP = "YNET_PRODUCTION_IP";
   public static final String YNET_INTERNAL_IP = "YNET_INTERNAL_IP";
   public static final String YNET_YAHOO_IP = "YNET_YAHOO_IP";
   public static final String YNET_ANY_YAHOO_IP = "YNET_ANY_YAHOO_IP";
   
   /**
    * Each flag selects a check that check() requires to pass.
    */
   public YahooIPChecker(final boolean requireCorp, final boolean requireProd, final boolean requireYahoo,
         final boolean requireAnyYahoo) {
      _requireCorp = requireCorp;
      _requireProd = requireProd;
      _requireYahoo = requireYahoo;
      _requireAnyYahoo = requireAnyYahoo;
      if (LOG.isDebugEnabled()) {
         LOG.debug("YahooIPChecker initialized.  ynet-corp=" + _requireCorp + ", ynet-prod=" + _requireProd
               + ", ynet-yahoo=" + _requireYahoo + ", ynet-any-yahoo=" + _requireAnyYahoo);
      }
   }

   /**
    * Check the address against if it is real yahoo address.
    * @param address the address to check
    * @return the names of the passed checks; empty for a loopback address
    * @throws InvalidAddressException if the address is unknown or a required check fails
    */
   public Collection<String> check(final InetAddress address) throws InvalidAddressException {
      final Collection<String> rtn = new ArrayList<String>();
      
      // Loopback skips every check, even required ones. The database is not consulted.
      if (address.isLoopbackAddress()) {
         if (LOG.isDebugEnabled()) {
            LOG.debug("Loopback address found.  OK");
         }
         return rtn;
      }
      final DbInfo dbInfo=DB.getInfo(address);
      // An address missing from the database is rejected even when no check is required.
      if(null==dbInfo)throw new InvalidAddressException(address+" is not in ynet_db_yahoo ");
      // Checks run in a fixed order and the first failure throws. A returned collection therefore
      // holds every required check, in this order.
      if (_requireProd) {
         checkResult("production", address, dbInfo.isYahooProductionAddress());
         rtn.add(YNET_PRODUCTION_IP);
      }

      if (_requireCorp) {
         checkResult("corp", address, dbInfo.isYahooInternalAddress());
         rtn.add(YNET_INTERNAL_IP);
      }

      if (_requireYahoo) {
         checkResult("yahoo", address, dbInfo.isYahooAddress());
         rtn.add(YNET_YAHOO_IP);
      }

      if (_requireAnyYahoo) {
         checkResult("any yahoo", address, dbInfo.isAnyYahooAddress());
         rtn.add(YNET_ANY_YAHOO_IP);
      }
      return rtn;
   }

   /**
    * Throws when result is false. Otherwise it only logs.
    */
   private void checkResult(final String checkType, final InetAddress address, final boolean result)
         throws InvalidAddressException {
      if (LOG.isDebugEnabled()) {
         LOG.debug("Check for " + checkType + " address: " + result + (result ? " OK" : " BAD"));
      }
    
      if (!result) {
         throw new InvalidAddressException(address + " is not a " + checkType + " address");
      }
   }

   /**
    * Unchecked, because YnetDbException extends RuntimeException.
    */
   public static class InvalidAddressException extends YnetDbException {
      private static final long serialVersionUID = 1L;

      public InvalidAddressException(final String msg) {
         super(msg);
      }
   }
}
