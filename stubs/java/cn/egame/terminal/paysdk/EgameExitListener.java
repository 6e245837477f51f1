/* Stand-in for the egame billing SDK's exit listener (only the members the code calls). */
package cn.egame.terminal.paysdk;

public interface EgameExitListener {

	void exit();

	void cancel();

}
