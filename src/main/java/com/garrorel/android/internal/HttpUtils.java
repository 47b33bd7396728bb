/*
 * Performs blocking HTTP GET, PUT and POST calls through HttpURLConnection and returns the status,
 * message, content type and decoded body in an HttpResponse. Each verb opens a new connection,
 * applies headers, writes any body, reads the response and then disconnects in a finally block. A
 * call is attempted up to three times, but only when an EOFException escapes. Any other
 * IOException reaches the caller at once. normalizeUri separately lowercases a URI's scheme and
 * host.
 */
package com.garrorel.android.internal;

import android.net.Uri;

import com.garrorel.android.BuildConfig;

import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.StringWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collection;
import java.util.Locale;
import java.util.Map;

/**
 * Utility methods for making HTTP calls.
 */
final class HttpUtils
{
    private static boolean equalsNullSafe(Object first, Object second)
    {
        if(first == second)
            return true;
        else if(first == null || second == null)
            return false;
        else
            return first.equals(second);
    }

    static Uri normalizeUri(Uri uri)
    {
        String scheme = uri.getScheme();
        if(scheme != null)
            scheme = scheme.toLowerCase(Locale.ROOT);
        String host = uri.getHost();
        if(host != null)
            host = host.toLowerCase(Locale.ROOT);

        if(!equalsNullSafe(scheme, uri.getScheme()) || !equalsNullSafe(host, uri.getHost()))
        {
            Uri.Builder builder = uri.buildUpon();
            if(scheme != null)
                builder.scheme(scheme);
            if(host != null)
            {
                String userInfo = uri.getEncodedUserInfo();
                builder.encodedAuthority((userInfo == null || userInfo.length() <= 0 ? "" :
                    (userInfo + "@")) + host + (uri.getPort() == -1 ? "" : ":" + uri.getPort()));
            }
            uri = builder.build();
        }

        return uri;
    }

    private static void copyStream(InputStream in, OutputStream out)
        throws IOException
    {
        byte[] buffer = new byte[4096];
        // Copies in chunks of up to 4096 bytes until read returns -1. Neither stream is closed
        // here.
        for(int len; -1 != (len = in.read(buffer)); out.write(buffer, 0, len));
    }

    static String readString(InputStream in, String charset)
        throws IOException
    {
        InputStreamReader reader = new InputStreamReader(in, charset);
        StringWriter writer = new StringWriter();
        char[] buffer = new char[4096];
        for(int len; -1 != (len = reader.read(buffer)); writer.write(buffer, 0, len));
        return writer.toString();
    }

    /**
     * The last part beginning with "charset=" wins. The prefix test ignores case, but the value
     * keeps its case. For example, "text/html; Charset=ISO-8859-1" gives "ISO-8859-1", and
     * "text/plain" or an empty value gives "UTF-8".
     */
    private static String parseCharset(String contentType)
    {
        String charset;
        if(contentType == null)
            charset = "UTF-8";
        else
        {
            String[] parts = contentType.split(";");

            charset = null;
            for(String part : parts)
            {
                part = part.trim();
                if(part.toLowerCase(Locale.ROOT).startsWith("charset="))
                    charset = part.substring("charset=".length());
            }

            if(charset == null || charset.length() == 0)
                charset = "UTF-8";
        }

        return charset;
    }

    /**
     * Describes the contents of an HTTP response.
     */
    static class HttpResponse
    {
        /**
         * The HTTP status code.
         * {@linkplain HttpURLConnection#getResponseCode()}
         */
        int statusCode;
        /**
         * The HTTP status message.
         * {@linkplain HttpURLConnection#getResponseMessage()}
         */
        String message;
        /**
         * The response content type.
         *
         * {@linkplain HttpURLConnection#getContentType()}
         */
        String contentType;
        /**
         * The response body.
         */
        String body;

        HttpResponse() {}
    }

    /**
     * Redirects and caches are disabled on every request. Caller headers are applied last, so they
     * override any of the headers set before them, including User-Agent and Accept-Language.
     */
    private static void applyHeaders(HttpURLConnection connection, boolean specialHeaders,
        Map<String, String> headers)
    {
        connection.setInstanceFollowRedirects(false);
        connection.setUseCaches(false);

        // Set headers common to all requests.
        connection.setRequestProperty("User-Agent", SdkCore.getUserAgent());

        // Set the GarroRel identification headers when requested.
        if(specialHeaders)
        {
            connection.setRequestProperty("X-GarroRel-LibraryVersion", BuildConfig.VERSION_NAME);
            connection.setRequestProperty("X-GarroRel-AppKey", SdkCore.getApiKey());
            connection.setRequestProperty("X-GarroRel-DeviceID", SdkCore.getDeviceId());
            connection.setRequestProperty("X-GarroRel-InstanceID", SdkCore.getSessionId());
        }

        // Set localization Accept-Language header if set.
        String localeTag = SdkCore.getLocaleTag();
        if(localeTag != null)
            connection.setRequestProperty("Accept-Language", localeTag);

        // Set caller-specified headers.
        if(headers != null)
        {
            for(Map.Entry<String, String> header : headers.entrySet())
                connection.setRequestProperty(header.getKey(), header.getValue());
        }
    }

    /**
     * The status is read first. A non-success status can make getInputStream throw, so the error
     * stream is read instead. body stays null when neither stream is available.
     */
    private static HttpResponse readResponse(HttpURLConnection connection)
        throws IOException
    {
        HttpResponse response = new HttpResponse();

        response.statusCode = connection.getResponseCode();
        response.message = connection.getResponseMessage();
        InputStream in;
        try
        {
            in = connection.getInputStream();
        }
        catch(IOException e)
        {
            in = connection.getErrorStream();
        }
        response.contentType = connection.getContentType();
        if(in != null)
            response.body = readString(in, parseCharset(response.contentType));

        return response;
    }

    static HttpResponse get(URL url, boolean specialHeaders, Map<String, String> headers)
        throws IOException
    {
        // At the final throw this is always non-null, because the loop can only finish after three
        // caught EOFExceptions. Each attempt uses a new connection.
        EOFException lastEOFException = null;
        for(int reloads = 0; reloads < 3; ++reloads)
        {
            try
            {
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                try
                {
                    applyHeaders(connection, specialHeaders, headers);
                    return readResponse(connection);
                }
                finally
                {
                    try
                    {
                        connection.disconnect();
                    }
                    catch(Exception ignore) {}
                }
            }
            catch(EOFException e)
            {
                lastEOFException = e;
            }
        }
        throw lastEOFException;
    }

    static HttpResponse put(URL url, Map<String, String> headers, File content,
         String contentType)
        throws IOException
    {
        EOFException lastEOFException = null;
        for(int reloads = 0; reloads < 3; ++reloads) {
            try
            {
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                try
                {
                    InputStream in = null;

                    connection.setDoOutput(true);
                    connection.setRequestMethod("PUT");
                    if(contentType != null)
                        connection.setRequestProperty("Content-Type", contentType);
                    applyHeaders(connection, true, headers);
                    // The file length is cast to int for fixed-length streaming. The input stream
                    // is closed in its own finally block even if the copy fails.
                    int length = (int) content.length();
                    connection.setFixedLengthStreamingMode(length);
                    try
                    {
                        in = new FileInputStream(content);

                        copyStream(in, connection.getOutputStream());
                    }
                    finally
                    {
                        if(in != null)
                        {
                            try
                            {
                                in.close();
                            }
                            catch(Exception ignore) {}
                        }
                    }

                    return readResponse(connection);
                }
                finally
                {
                    try
                    {
                        connection.disconnect();
                    }
                    catch(Exception ignore) {}
                }
            }
            catch(EOFException e)
            {
                lastEOFException = e;
            }
        }
        throw lastEOFException;
    }

    /**
     * Values are URL-encoded through Uri.Builder. A Collection becomes one repeated key per
     * non-null element, and null values are skipped. For example, a=[1,null,2] and b="x y" encode
     * as a=1&a=2&b=x%20y when the map iterates a before b. An empty form yields zero bytes.
     */
    private static byte[] encodeForm(Map<String, Object> form)
        throws IOException
    {
        Uri.Builder builder = new Uri.Builder();
        for(Map.Entry<String, Object> entry : form.entrySet())
        {
            Object value = entry.getValue();
            if(value instanceof Collection)
            {
                for(Object child : (Collection<?>)value)
                {
                    if(child != null)
                        builder.appendQueryParameter(entry.getKey(), child.toString());
                }
            }
            else if(value != null)
                builder.appendQueryParameter(entry.getKey(), value.toString());
        }
        String query = builder.build().getEncodedQuery();
        return (query == null ? "" : query).getBytes("UTF-8");
    }

    static HttpResponse post(URL url, Map<String, String> headers, Map<String, Object> form)
        throws IOException
    {
        EOFException lastEOFException = null;
        for(int reloads = 0; reloads < 3; ++reloads) {
            try
            {
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                try
                {
                    connection.setDoOutput(true);
                    connection.setRequestMethod("POST");
                    applyHeaders(connection, true, headers);
                    // Headers are applied before getOutputStream, because request properties can
                    // no longer be changed once output has begun.
                    byte[] body = encodeForm(form);
                    connection.getOutputStream().write(body);

                    return readResponse(connection);
                }
                finally
                {
                    try
                    {
                        connection.disconnect();
                    }
                    catch(Exception ignore) {}
                }
            }
            catch(EOFException e)
            {
                lastEOFException = e;
            }
        }
        throw lastEOFException;
    }
}
