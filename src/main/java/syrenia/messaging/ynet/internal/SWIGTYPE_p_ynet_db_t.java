package syrenia.messaging.ynet.internal;

/**
 * Holder of a native pointer, used for native wrapping.
 *
 */
public class SWIGTYPE_p_ynet_db_t {

   private long swigCPtr;

   /**
    * futureUse is accepted but ignored.
    */
   protected SWIGTYPE_p_ynet_db_t(long cPtr, boolean futureUse) {
      swigCPtr = cPtr;
   }

   protected SWIGTYPE_p_ynet_db_t() {
      swigCPtr = 0;
   }

   /**
    * A null holder maps to pointer 0.
    */
   protected static long getCPtr(SWIGTYPE_p_ynet_db_t obj) {
       return (obj == null) ? 0 : obj.swigCPtr;
   }
}
