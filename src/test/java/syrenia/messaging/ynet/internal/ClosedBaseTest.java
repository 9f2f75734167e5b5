/*
 * Uses a subclass that counts release calls and chooses their result to show ClosedBase's close
 * rules.
 */
package syrenia.messaging.ynet.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ClosedBaseTest {

   private static class Handle extends ClosedBase {
      int releases;
      boolean releaseSucceeds;

      @Override
      protected boolean release() {
         releases++;
         return releaseSucceeds;
      }
   }

   @Test
   public void closeReleasesUntilReleaseSucceedsAndAgainAfterSetOpen() {
      final Handle handle = new Handle();
      handle.close();
      // A release that returns false leaves the handle open, so the next close retries.
      assertFalse(handle.isClosed());
      handle.releaseSucceeds = true;
      handle.close();
      handle.close();
      assertTrue(handle.isClosed());
      // Once release succeeds, a further close does not call it again.
      assertEquals(2, handle.releases);
      handle.setOpen();
      handle.close();
      // setOpen re-arms the handle, so close releases once more.
      assertEquals(3, handle.releases);
   }
}
