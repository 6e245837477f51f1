/* Stand-in for the game's crash-report address (flash.crashreport.example): answers computed from each request. */
package standin;

final class GameSite {
	static void register() {
	}
}
