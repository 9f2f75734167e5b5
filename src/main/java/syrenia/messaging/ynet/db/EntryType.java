/*
 * Enum view of the integer type codes from Constants. valueOf(int) turns a raw code from DbInfo
 * into a constant, and value() gives the code back. The round trip holds for every listed code.
 * Any other integer becomes YNET_DB_TYPE_UNKOWN, whose own value is -1, so valueOf(-1) also yields
 * it.
 */
package syrenia.messaging.ynet.db;

public enum EntryType {
    
    YNET_DB_TYPE_OTHER(Constants.YNET_DB_TYPE_OTHER), 
    YNET_DB_TYPE_YAHOO(Constants.YNET_DB_TYPE_YAHOO), 
    YNET_DB_TYPE_PARTNER(Constants.YNET_DB_TYPE_PARTNER), 
    YNET_DB_TYPE_ISP(Constants.YNET_DB_TYPE_ISP), 
    YNET_DB_TYPE_CLIENT(Constants.YNET_DB_TYPE_CLIENT), 

    YNET_DB_TYPE_RESERVED(Constants.YNET_DB_TYPE_RESERVED), 
    YNET_DB_TYPE_INFO6(Constants.YNET_DB_TYPE_INFO6), 
    YNET_DB_TYPE_SUBNET6(Constants.YNET_DB_TYPE_SUBNET6), 
    YNET_DB_TYPE_SUPERNET6(Constants.YNET_DB_TYPE_SUPERNET6), 
    YNET_DB_TYPE_SUBNET(Constants.YNET_DB_TYPE_SUBNET), 
    YNET_DB_TYPE_SUPERNET(Constants.YNET_DB_TYPE_SUPERNET), 
    /**
     * -1 is outside every Constants type code, so it never collides with a real code.
     */
    YNET_DB_TYPE_UNKOWN(-1);

    private final int value;

    private EntryType(int value) {
        this.value = value;
    }

    /**
     * This overload differs from the enum's built-in valueOf(String) by parameter type. The case
     * labels are legal because the Constants fields are static final int constants.
     */
    public static final EntryType valueOf(final int value) {

        switch (value) {
        case Constants.YNET_DB_TYPE_OTHER:
            return EntryType.YNET_DB_TYPE_OTHER;
        case Constants.YNET_DB_TYPE_YAHOO:
            return EntryType.YNET_DB_TYPE_YAHOO;
        case Constants.YNET_DB_TYPE_PARTNER:
            return EntryType.YNET_DB_TYPE_PARTNER;
        case Constants.YNET_DB_TYPE_ISP:
            return EntryType.YNET_DB_TYPE_ISP;
        case Constants.YNET_DB_TYPE_CLIENT:
            return EntryType.YNET_DB_TYPE_CLIENT;
        case Constants.YNET_DB_TYPE_RESERVED:
            return EntryType.YNET_DB_TYPE_RESERVED;
        case Constants.YNET_DB_TYPE_INFO6:
            return EntryType.YNET_DB_TYPE_INFO6;
        case Constants.YNET_DB_TYPE_SUBNET6:
            return EntryType.YNET_DB_TYPE_SUBNET6;
        case Constants.YNET_DB_TYPE_SUPERNET6:
            return EntryType.YNET_DB_TYPE_SUPERNET6;
        case Constants.YNET_DB_TYPE_SUBNET:
            return EntryType.YNET_DB_TYPE_SUBNET;
        case Constants.YNET_DB_TYPE_SUPERNET:
            return EntryType.YNET_DB_TYPE_SUPERNET;
        // Codes with no case, such as 5 or 250, land here.
        default:
            return EntryType.YNET_DB_TYPE_UNKOWN;
        }
    }

    public int value() {
        return this.value;
    }
}
