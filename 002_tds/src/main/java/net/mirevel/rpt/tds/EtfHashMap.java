/*
 * Exposes the current Etf element tree as a plain mutable Map. The constructor converts the
 * element from Etf.peek() once into a HashMap of strings, nested maps and lists, and every Map
 * method then delegates to that backing map. The result is a snapshot: later changes to the
 * element tree do not show up, and put or remove change only this copy.
 */
package net.mirevel.rpt.tds;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.dom4j.Element;

import mirevel.engine.context.Etf;

class EtfHashMap implements Map {
	private static final long serialVersionUID = -7940016736764439990L;

	public EtfHashMap() {
		m = new HashMap();
		// A null element from Etf.peek() leaves the map empty rather than failing.
		etf2Map(Etf.peek(), m);
	}

	private Map m = null;

	public int size() {
		return m.size();
	}

	public boolean isEmpty() {
		return m.isEmpty();
	}

	public Object get(Object key) {
		return m.get(key);
	}

	public boolean containsKey(Object key) {
		return m.containsKey(key);
	}

	public Object put(Object key, Object value) {
		return m.put(key, value);
	}

	public void putAll(Map m2) {
		this.m.putAll(m2);
	}

	public Object remove(Object key) {
		return m.remove(key);
	}

	public void clear() {
		m.clear();
	}

	public boolean containsValue(Object value) {
		return m.containsValue(value);
	}

	public Set keySet() {
		return m.keySet();
	}

	public Collection values() {
		return m.values();
	}

	public Set entrySet() {
		return m.entrySet();
	}

	/*
	 * Converts the element tree into nested maps; repeated or class="array"
	 * elements become lists, and non-empty text of elements with children is
	 * stored under "<name>___TEXT" / "<name>___TEXT_<index>".
	 */
	private static Map etf2Map(Element root, Map rootMap) {
		if (root == null) {
			return rootMap;
		}
		List<Element> elements = root.elements();
		Element jsonElement = null;
		for (Element e : elements) {
			String eName = e.getName().trim();
			// All same-named siblings are fetched so a repeated name is handled as a group; each
			// occurrence of that name re-enters this branch and rebuilds the same list under the
			// same key.
			List<Element> nodes = root.elements(eName);
			// An element marked class="array" becomes a list even when it occurs once, e.g. a
			// single <row class="array"> yields row -> [ {nested map} ].
			if ("array".equals(e.attributeValue("class"))
					|| (nodes != null && nodes.size() > 1)) {
				int i = 0;

				List list = new ArrayList();
				for (Element node : nodes) {
					list.add(etf2Map(node, new HashMap()));
					if (!"".equals(node.getTextTrim())) {
						rootMap.put(node.getName() + "___TEXT_"+i, node
								.getTextTrim());
					}
					i++;
				}
				rootMap.put(eName, list);
			} else {
				List<Element> nodes2 = e.elements();
				// A leaf stores its untrimmed text through getText, while a parent with children
				// stores its trimmed text under the ___TEXT key.
				if (nodes2.size() <= 0) {
					rootMap.put(eName, e.getText());
				} else {
					if (!"".equals(e.getTextTrim())) {
						rootMap.put(eName + "___TEXT", e.getTextTrim());
					}
					rootMap.put(eName, etf2Map(e, new HashMap()));
				}
			}

		}
		return rootMap;
	}
}
