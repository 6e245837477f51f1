/*
 * An implementation may throw JSONException when a field it needs is missing.
 */
package mobi.zendanix.integrate.model.parser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 把服务器应答中的data部分解析为结果对象
 */
public interface BaseParser<T> {

	T parse(JSONObject data) throws JSONException;

}
