/*
 * Command-line tool that turns a comma list of required checks into a YahooIPChecker, then, for
 * each further argument, resolves the address and prints its database entry or a not-found line.
 * It then prints the names of the checks that passed, or the checker's failure message.
 */
import java.net.InetAddress;
import java.util.Arrays;
import java.util.List;

import syrenia.messaging.ynet.db.DbInfo;
import syrenia.messaging.ynet.db.YahooIPChecker;
import syrenia.messaging.ynet.db.YahooIPChecker.InvalidAddressException;
import syrenia.messaging.ynet.db.YnetDbProvider;

/**
 * Usage: CheckAddress CHECKS ADDRESS...
 * CHECKS is a comma list of prod, corp, yahoo and any: the checks YahooIPChecker requires.
 */
public class CheckAddress {
   public static void main(final String[] args) throws Exception {
      final List<String> checks = Arrays.asList(args[0].split(","));
      // The constructor takes corp, prod, yahoo, any in that order, not the usage order;
      // unrecognised tokens are ignored because only contains is tested.
      final YahooIPChecker checker = new YahooIPChecker(checks.contains("corp"), checks.contains("prod"),
            checks.contains("yahoo"), checks.contains("any"));
      for (final String arg : Arrays.copyOfRange(args, 1, args.length)) {
         final InetAddress addr = InetAddress.getByName(arg);
         final DbInfo info = YnetDbProvider.getYnetDb().getInfo(addr);
         System.out.println(info != null ? info : addr + " is not in the database");
         try {
            System.out.println("   check passed: " + checker.check(addr));
         } catch (InvalidAddressException e) {
            System.out.println("   check failed: " + e.getMessage());
         }
      }
   }
}
