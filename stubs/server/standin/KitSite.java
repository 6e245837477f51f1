/* Stand-in for the HTTP kit's demo addresses (portal.example, the question service): answers computed from each request. */
package standin;

final class KitSite {
	static void register() {
	}
}
