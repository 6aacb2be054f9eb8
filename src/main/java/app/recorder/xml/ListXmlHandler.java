package app.recorder.xml;

import org.xml.sax.helpers.DefaultHandler;

import java.util.ArrayList;

/** SAX handler of FileActionListener.parseXml: items gets the text of each element that has text. */
public final class ListXmlHandler extends DefaultHandler {
    public final Object owner;
    public final ArrayList items = new ArrayList();
    private final StringBuilder text = new StringBuilder();

    public ListXmlHandler(Object owner) {
        this.owner = owner;
    }

    @Override
    public void startElement(String uri, String localName, String qName, org.xml.sax.Attributes attributes) {
        text.setLength(0);
    }

    @Override
    public void characters(char[] ch, int start, int length) {
        text.append(ch, start, length);
    }

    @Override
    public void endElement(String uri, String localName, String qName) {
        String value = text.toString().trim();
        if (!value.isEmpty()) {
            items.add(value);
        }
        text.setLength(0);
    }
}
