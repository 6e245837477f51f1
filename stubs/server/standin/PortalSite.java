/* Stand-in for the statistics SDK's portal (app.sdkportal.example): answers computed from each request. */
package standin;

final class PortalSite {
	static void register() {
	}
}
