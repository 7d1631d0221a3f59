package com.ibm.team.jfs.resource.service.internal.util;

import com.ibm.team.repository.common.IContent;
import com.ibm.team.repository.common.TeamRepositoryException;
import com.ibm.team.repository.service.IContentService;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Node;

/**
 * Methods for dealing with XML parsing and generation
 */
public class XmlResourceUtil
{
    /**
     * Utility method to write out content as XML
     * @param doc XML node to be transformed/saved
     * @param characterEncoding String name of the character encoding to use
     * @param contentType String name of the content type of the resulting content
     * @param contentService IContentService to use to store the content
     * @return IContent representing the newly-created content
     * @throws IOException, TeamRepositoryException
     */
    public static IContent createContentFor(Node doc,
                                            String characterEncoding,
                                            String contentType,
                                            IContentService contentService)
        throws IOException, TeamRepositoryException
    {
        // Copy the return document into external content
        try {
            // A null encoding is passed to storeContent2 as an empty string, never as null.
            if (characterEncoding == null) {
                characterEncoding = "";
            }

            // 8192 is only the starting capacity; the buffer grows for larger documents.
            ByteArrayOutputStream os =
                new ByteArrayOutputStream(8192);
            DOMSource domSource = new DOMSource(doc);
            // The no-argument transformer is the identity transform, so the DOM is serialized
            // unchanged.
            Transformer transformer =
                TransformerFactory.newInstance().newTransformer();
            // The bytes are written in the encoding they are stored under.
            if (characterEncoding.length() > 0) {
                transformer.setOutputProperty(OutputKeys.ENCODING, characterEncoding);
            }
            StreamResult result = new StreamResult(os);
            transformer.transform(domSource, result);
            // Closing a ByteArrayOutputStream has no effect; toByteArray still returns the full
            // output.
            os.close();

            byte[] bytes = os.toByteArray();

            // The exact byte count is passed as the stored length.
            IContent content =
                contentService.storeContent2(contentType,
                                             characterEncoding,
                                             new ByteArrayInputStream(bytes),
                                             bytes.length,
                                             null);
            return content;
        }
        catch (TransformerException e) {
            // A serialization failure surfaces as a TeamRepositoryException and stores nothing.
            throw new TeamRepositoryException(e);
        }
    }
}
