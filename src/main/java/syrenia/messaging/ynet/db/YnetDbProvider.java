package syrenia.messaging.ynet.db;

public final class YnetDbProvider {

    /**
     * Each call creates a new instance. The class comes from system property
     * syrenia.messaging.ynet.db.YnetDbImpl, defaulting to NativeYnetDb, and needs an accessible
     * no-argument constructor.
     */
    public static YnetDb getYnetDb() {
        final String providerClassName = System.getProperty("syrenia.messaging.ynet.db.YnetDbImpl", "syrenia.messaging.ynet.internal.NativeYnetDb");

        try {
            // A class that does not implement YnetDb fails here with ClassCastException, not
            // YnetDbException.
            return (YnetDb) Class.forName(providerClassName).newInstance();
        } catch (InstantiationException e) {
            throw new YnetDbException("Could not create provider implementation class: " + providerClassName, e);
        } catch (IllegalAccessException e) {
            throw new YnetDbException("Could not access provider implementation class: " + providerClassName, e);
        } catch (ClassNotFoundException e) {
            throw new YnetDbException("Could not find provider implementation class: " + providerClassName, e);
        }
    }
}
