// Stand-in for the Cling UPnP library's AVTransport LastChange parser (shrunk name): reads the
// <Event><InstanceID val=".."><Variable val=".."/>..</InstanceID></Event> XML.
package v.c.a.n.a.f;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class a_2 {

    /** Each instance id's variables, name to value. */
    public Map<Long, Map<String, String>> a(String xml) throws Exception {
        Element event = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8))).getDocumentElement();
        Map<Long, Map<String, String>> instances = new LinkedHashMap<>();
        NodeList ids = event.getElementsByTagName("InstanceID");
        for (int i = 0; i < ids.getLength(); i++) {
            Element instance = (Element) ids.item(i);
            Map<String, String> values = new LinkedHashMap<>();
            NodeList children = instance.getChildNodes();
            for (int j = 0; j < children.getLength(); j++) {
                Node child = children.item(j);
                if (child instanceof Element) {
                    values.put(child.getNodeName(), ((Element) child).getAttribute("val"));
                }
            }
            instances.put(Long.parseLong(instance.getAttribute("val")), values);
        }
        return instances;
    }

    /** The XML name of a variable class. */
    public String a(Class<?> variable) {
        if (variable == v.c.a.n.a.f.b.y.class) {
            return "TransportState";
        } else if (variable == v.c.a.n.a.f.b.g.class) {
            return "CurrentPlayMode";
        } else if (variable == v.c.a.n.a.f.b.l.class) {
            return "AVTransportURI";
        }
        // This stub names only these three variables, so any other variable class gives null here,
        // and k.a then returns null for it; Cling's AVTransport parser reads the other AVTransport
        // variables too.
        return null;
    }
}
