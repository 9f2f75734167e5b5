package syrenia.messaging.ynet.db;

/**
 * Mirrors the type codes in Constants. Any new code needs both an entry here and a case in
 * valueOf(int).
 */
public enum EntryType {
    
    YNET_DB_TYPE_OTHER(0), 
    YNET_DB_TYPE_YAHOO(1), 
    YNET_DB_TYPE_PARTNER(2), 
    YNET_DB_TYPE_ISP(3), 
    YNET_DB_TYPE_CLIENT(4), 

    YNET_DB_TYPE_RESERVED(200), 
    YNET_DB_TYPE_INFO6(251), 
    YNET_DB_TYPE_SUBNET6(252), 
    YNET_DB_TYPE_SUPERNET6(253), 
    YNET_DB_TYPE_SUBNET(254), 
    YNET_DB_TYPE_SUPERNET(255), 
    /**
     * Sentinel for codes that match no case. No case in valueOf maps to -1.
     */
    YNET_DB_TYPE_UNKOWN(-1);

    private final int value;

    private EntryType(int value) {
        this.value = value;
    }

    /**
     * Takes an int, so it does not clash with the generated valueOf(String). Every unmatched
     * value, negatives included, returns YNET_DB_TYPE_UNKOWN.
     */
    public static final EntryType valueOf(final int value) {

        switch (value) {
        case 0:
            return EntryType.YNET_DB_TYPE_OTHER;
        case 1:
            return EntryType.YNET_DB_TYPE_YAHOO;
        case 2:
            return EntryType.YNET_DB_TYPE_PARTNER;
        case 3:
            return EntryType.YNET_DB_TYPE_ISP;
        case 4:
            return EntryType.YNET_DB_TYPE_CLIENT;
        case 200:
            return EntryType.YNET_DB_TYPE_RESERVED;
        case 251:
            return EntryType.YNET_DB_TYPE_INFO6;
        case 252:
            return EntryType.YNET_DB_TYPE_SUBNET6;
        case 253:
            return EntryType.YNET_DB_TYPE_SUPERNET6;
        case 254:
            return EntryType.YNET_DB_TYPE_SUBNET;
        case 255:
            return EntryType.YNET_DB_TYPE_SUPERNET;
        default:
            return EntryType.YNET_DB_TYPE_UNKOWN;
        }
    }

    public int value() {
        return this.value;
    }
}
