/* Stand-in for the integration SDK's server (www.update-service.example): answers computed from each request. */
package standin;

final class IntegrationSite {
	static void register() {
	}
}
