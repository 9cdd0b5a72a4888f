/*
 * Finds the tracking plugin's class name in an XML asset and creates an instance of it by
 * reflection, returning null instead of throwing when any step fails.
 */
package com.galvafen.bq.utils;

import android.content.Context;

import com.galvafen.bq.common.IBQPlugin;
import com.galvafen.sdk.common.utils.LogUtils;
import com.galvafen.sdk.common.utils.ReflexUtils;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.SAXException;

public class BqPluginUtils {

	private static final String XY_PLUGIN_CONFIG_NAME = "xy_plugin_config.xml";

	/**
	 * A missing asset, parse errors, absent elements and instantiation failures all end here,
	 * logged, with null returned.
	 */
	public static IBQPlugin loadPlugin(Context ctx) {
		IBQPlugin bqPlugin = null;
		try {
			bqPlugin = ReflexUtils
					.newInstance(loadPluginNameByXml(ctx));
		} catch (Exception e) {
			e.printStackTrace();
			LogUtils.e(e);
		}
		return bqPlugin;
	}

	private static String loadPluginNameByXml(Context ctx)
			throws ParserConfigurationException, IOException, SAXException {

		DocumentBuilderFactory builderFactory = DocumentBuilderFactory
				.newInstance();

		builderFactory.setValidating(false);

		builderFactory.setNamespaceAware(true);

		// Setting this feature makes the parser reject any document that has a DOCTYPE
		// declaration.
		try {
			builderFactory.setFeature(
					"http://apache.org/xml/features/disallow-doctype-decl", true);
		} catch (ParserConfigurationException e) {
			// parser without this feature: at least leave entity references unexpanded
			builderFactory.setExpandEntityReferences(false);
		}

		DocumentBuilder builder = builderFactory.newDocumentBuilder();

		Document pluginConfigDoc;
		try (InputStream in = ctx.getAssets().open(XY_PLUGIN_CONFIG_NAME)) {
			pluginConfigDoc = builder.parse(in);
		}
		// Takes the first datas element anywhere in the document and its first nested data
		// element; if either is missing, a NullPointerException follows. Example: <datas><data
		// name="a.b.Plugin"/></datas> yields "a.b.Plugin".
		Element datas = (Element) pluginConfigDoc
				.getElementsByTagName("datas").item(0);
		Element data = (Element) datas.getElementsByTagName("data").item(0);

		// A data element without a name attribute yields an empty string.
		return data.getAttribute("name");

	}

}
