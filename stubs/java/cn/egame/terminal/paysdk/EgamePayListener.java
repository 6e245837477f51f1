/* Stand-in for the egame billing SDK's pay result listener (only the members the code calls). */
package cn.egame.terminal.paysdk;

import java.util.Map;

public interface EgamePayListener {

	void paySuccess(Map<String, String> paramMap);

	void payFailed(Map<String, String> paramMap, int errorInt);

	void payCancel(Map<String, String> paramMap);

}
