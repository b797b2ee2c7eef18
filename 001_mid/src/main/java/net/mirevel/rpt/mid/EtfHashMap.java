/*
 * Builds a read-only-in-practice snapshot of the current transaction's ETF body as a Map, parsed
 * once at construction. The constructor reads the XML of the current message, parses it with dom4j
 * and fills the inner HashMap through etf2Map. Every Map method then delegates straight to that
 * inner map, so later changes to the message are not reflected.
 */
package net.mirevel.rpt.mid;

import com.hisun.message.HiContext;
import com.hisun.message.HiMessageContext;
import com.hisun.message.HiXmlETF;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.dom4j.DocumentException;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;

@SuppressWarnings({ "rawtypes", "unchecked" })
class EtfHashMap implements Map {

	private static final long serialVersionUID = -7940016736764439990L;

	// Needs a current HiMessageContext on this thread whose message body is an HiXmlETF, or the
	// casts fail.
	public EtfHashMap() {
		m = new HashMap();
		HiMessageContext ctx = (HiMessageContext) HiContext.getCurrentContext();
		HiXmlETF etf = (HiXmlETF) ctx.getCurrentMsg().getETFBody();
		try {
			// A parse failure is rethrown as an IllegalStateException with no message and no
			// cause.
			etf2Map(DocumentHelper.parseText(etf.getXmlString()).getRootElement(), m);
		} catch (DocumentException e) {
			throw new IllegalStateException();
		}
	}

	// Holds the converted tree: String keys mapped to a String, a nested Map or a List.
	private Map m = null;

	@Override
	public int size() {
		return m.size();
	}

	@Override
	public boolean isEmpty() {
		return m.isEmpty();
	}

	@Override
	public Object get(Object key) {
		return m.get(key);
	}

	@Override
	public boolean containsKey(Object key) {
		return m.containsKey(key);
	}

	@Override
	public Object put(Object key, Object value) {
		return m.put(key, value);
	}

	@Override
	public void putAll(Map m) {
		this.m.putAll(m);
	}

	@Override
	public Object remove(Object key) {
		return m.remove(key);
	}

	@Override
	public void clear() {
		m.clear();
	}

	@Override
	public boolean containsValue(Object value) {
		return m.containsValue(value);
	}

	@Override
	public Set keySet() {
		return m.keySet();
	}

	@Override
	public Collection values() {
		return m.values();
	}

	@Override
	public Set entrySet() {
		return m.entrySet();
	}

	/**
	 * Elements marked class="array" or repeated under the same name become a list, elements
	 * with children become nested maps, leaf elements become their text.
	 */
	private static Map etf2Map(Element root, Map rootMap) {
		// A null root leaves the target map unchanged.
		if (root == null) {
			return rootMap;
		}
		List<Element> elements = root.elements();
		for (Element e : elements) {
			String eName = e.getName().trim();
			List<Element> nodes = root.elements(eName);
			// A class="array" marker on a single element still yields a one-item list. For a name
			// repeated n times, the list is built n times, and each put replaces the last with an
			// equal list.
			if ("array".equals(e.attributeValue("class")) || (nodes != null && nodes.size() > 1)) {
				List list = new ArrayList();
				for (Element node : nodes) {
					List<Element> nodes2 = node.elements();
					// An item with children is built as a map, a leaf item becomes its text. For
					// example, <A>1</A><A>2</A> becomes A=[1, 2].
					list.add(nodes2.size() > 0 ? etf2Map(node, new HashMap()) : node.getText());
				}
				rootMap.put(eName, list);
			} else {
				List<Element> nodes2 = e.elements();
				// An element with children, such as <B><C>x</C></B>, becomes B={C=x}. An empty
				// element becomes its text "".
				if (nodes2.size() > 0) {
					rootMap.put(eName, etf2Map(e, new HashMap()));
				} else {
					rootMap.put(eName, e.getText());
				}
			}
		}
		return rootMap;
	}
}
