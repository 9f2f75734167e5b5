package syrenia.messaging.ynet.db;

import java.net.Inet4Address;
import java.net.InetAddress;

/**
 * Interface for YNET functions
 *
 */
public interface YnetDb {

	/**
	 * @param addr The address to query, in network byte order.
	 * @return Non-zero if the queried IPv4 address is a Yahoo address.
	 */
	@Deprecated
	int isYahooAddress(int addr);

	/**
	 * @param addr The address to query, in network byte order.
	 * @return Non-zero if the queried IPv4 address is a Yahoo production
	 *		address.
	 */
	@Deprecated
	int isYahooProductionAddress(int addr);

	/**
	 * @param addr The address to query, in network byte order.
	 * @return Non-zero if the queried IPv4 address is an address internal
	 *		to Yahoo.
	 */
	@Deprecated
	int isYahooInternalAddress(int addr);

	/**
	 * @param addr The address to query, in network byte order.
	 * @return Non-zero if the queried IPv4 address is any Yahoo address.
	 */
	@Deprecated
	int isAnyYahooAddress(int addr);

	/**
	 * @param addr The address to query.
	 * @return Non-zero if the queried IPv4 address is a Yahoo address.
	 */
	@Deprecated
	int isYahooAddress(Inet4Address addr);

	/**
	 * @param addr The address to query.
	 * @return Non-zero if the queried IPv4 address is a Yahoo production
	 *		address.
	 */
	@Deprecated
	int isYahooProductionAddress(Inet4Address addr);

	/**
	 * @param addr The address to query.
	 * @return Non-zero if the queried IPv4 address is an address internal
	 *		to Yahoo.
	 */
	@Deprecated
	int isYahooInternalAddress(Inet4Address addr);

	/**
	 * @param addr The address to query.
	 * @return Non-zero if the queried IPv4 address is any Yahoo address.
	 */
	@Deprecated
	int isAnyYahooAddress(Inet4Address addr);

	/**
	 * @param addr The address to query.
	 * @return Non-zero if the queried address is a Yahoo address.
	 */
	int isYahooAddress(InetAddress addr);

	/**
	 * @param addr The address to query.
	 * @return Non-zero if the queried address is a Yahoo production
	 *		address.
	 */
	int isYahooProductionAddress(InetAddress addr);

	/**
	 * @param addr The address to query.
	 * @return Non-zero if the queried address is an address internal
	 *		to Yahoo.
	 */
	int isYahooInternalAddress(InetAddress addr);

	/**
	 * @param addr The address to query.
	 * @return Non-zero if the queried address is any Yahoo address.
	 */
	int isAnyYahooAddress(InetAddress addr);

	/**
	 * @param ia6 an IPv6 address.
	 * @return the IPv4 address derived from the specified address.
	 */
	Inet4Address hash6to4(final InetAddress ia6);

	/**
	 * @param addr The address to query.
	 * @return DbInfo for the address, or null if it is not in the database
	 * @throws YnetDbException
	 */
	DbInfo getInfo(final InetAddress addr) throws YnetDbException;
}
