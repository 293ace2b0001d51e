/*
 * Serializes request model objects to XML strings with the Simple XML framework. Each create
 * method builds a fresh StringWriter and Persister, writes the given object, stores the text in
 * the request field and returns it. A write failure is wrapped in an IllegalStateException whose
 * message names the kind of request, so callers never receive partial output. Only the e-shop
 * order uses a camel-case naming format; the other methods use the Persister's default naming.
 */
package com.lorvevan.fortesvle.factories;

import com.lorvevan.fortesvle.models.xml.AllOrders;
import com.lorvevan.fortesvle.models.xml.INFOPARENT;
import com.lorvevan.fortesvle.models.xml.INFOSTUDETN;
import com.lorvevan.fortesvle.models.xml.OPTION;
import com.lorvevan.fortesvle.models.xml.PLANABSEONE;
import com.lorvevan.fortesvle.models.xml.QUIZ_SEARCH_DATA;
import com.lorvevan.fortesvle.models.xml.TRANSPORT;

import java.io.Serializable;
import java.io.StringWriter;

import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.core.Persister;
import org.simpleframework.xml.stream.CamelCaseStyle;
import org.simpleframework.xml.stream.Format;

public class XmlRequests implements Serializable {
    Serializer serializer = new Persister();
    /**
     * Holds the XML from the latest successful call of any create method. Each call overwrites it,
     * and a failed write leaves the previous value in place because the assignment comes after the
     * write.
     */
    private String request;

    /**
     * Any exception from the write, checked or unchecked, is caught and rethrown as an
     * IllegalStateException with the original exception as its cause.
     */
    public String createStudentInfo(INFOSTUDETN session) {
        StringWriter writer = new StringWriter();
        Serializer serializer = new Persister();
        try {
            serializer.write(session, writer);
        } catch (Exception e) {
            throw new IllegalStateException("Could not serialize student info", e);
        }
        // Never null. A failed write throws instead of returning empty or partial XML.
        request = writer.toString();
        return request;
    }
    public String createParentInfo(INFOPARENT session) {
        StringWriter writer = new StringWriter();
        Serializer serializer = new Persister();
        try {
            serializer.write(session, writer);
        } catch (Exception e) {
            throw new IllegalStateException("Could not serialize parent info", e);
        }
        request = writer.toString();
        return request;
    }

    /**
     * Follows the same write, store and return sequence as the other methods; only the input type
     * and the error message differ.
     */
    public String createSaveTransportArea(TRANSPORT session) {
        StringWriter writer = new StringWriter();
        Serializer serializer = new Persister();
        try {
            serializer.write(session, writer);
        } catch (Exception e) {
            throw new IllegalStateException("Could not serialize transport area", e);
        }
        request = writer.toString();
        return request;
    }
    public String createSavePlannedAbsence(PLANABSEONE session) {
        StringWriter writer = new StringWriter();
        Serializer serializer = new Persister();
        try {
            serializer.write(session, writer);
        } catch (Exception e) {
            throw new IllegalStateException("Could not serialize planned absence", e);
        }
        request = writer.toString();
        return request;
    }
    public String createQuizSearchDate(QUIZ_SEARCH_DATA session) {
        StringWriter writer = new StringWriter();
        Serializer serializer = new Persister();
        try {
            serializer.write(session, writer);
        } catch (Exception e) {
            throw new IllegalStateException("Could not serialize quiz search date", e);
        }
        request = writer.toString();
        return request;
    }
    public String createQuizSaveXml(OPTION session) {
        StringWriter writer = new StringWriter();
        Serializer serializer = new Persister();
        try {
            serializer.write(session, writer);
        } catch (Exception e) {
            throw new IllegalStateException("Could not serialize quiz answers", e);
        }
        request = writer.toString();
        return request;
    }
    public String createEShopOrder(AllOrders session) {
        StringWriter writer = new StringWriter();
        // The CamelCaseStyle Format changes how element and attribute names are written. For the
        // same fields, this order's XML names can therefore differ from those the plain Persister
        // in the other methods would produce.
        CamelCaseStyle caseStyle = new CamelCaseStyle();
        Format format = new Format(caseStyle);
        Serializer serializer = new Persister(format);
        try {
            serializer.write(session, writer);
        } catch (Exception e) {
            throw new IllegalStateException("Could not serialize e-shop order", e);
        }
        request = writer.toString();
        return request;
    }
}
