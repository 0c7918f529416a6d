/*
 * Stand-in for me.jessyan.retrofiturlmanager.RetrofitUrlManager (not served here). A request that
 * carries a "Domain-Name: <name>" header is sent to the domain registered under that name with
 * putDomain: the header is dropped, the request's scheme, host and port become the domain's, and a
 * path that the domain has goes before the request's own path.
 */
package me.jessyan.retrofiturlmanager;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class RetrofitUrlManager {
    private static final String DOMAIN_NAME = "Domain-Name";

    private static final RetrofitUrlManager INSTANCE = new RetrofitUrlManager();

    private final Map<String, HttpUrl> domains = new ConcurrentHashMap<>();
    private final Interceptor interceptor = this::swapDomain;

    private RetrofitUrlManager() {
    }

    public static RetrofitUrlManager getInstance() {
        return INSTANCE;
    }

    public void putDomain(String domainName, String domainUrl) {
        domains.put(domainName, HttpUrl.get(domainUrl));
    }

    public OkHttpClient.Builder with(OkHttpClient.Builder builder) {
        return builder.addInterceptor(interceptor);
    }

    private Response swapDomain(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        String domainName = request.header(DOMAIN_NAME);
        if (domainName == null) {
            return chain.proceed(request);
        }
        Request.Builder newRequest = request.newBuilder().removeHeader(DOMAIN_NAME);
        HttpUrl domain = domains.get(domainName);
        if (domain != null) {
            HttpUrl url = request.url();
            HttpUrl.Builder newUrl = url.newBuilder()
                    .scheme(domain.scheme())
                    .host(domain.host())
                    .port(domain.port())
                    .encodedPath("/");
            for (String segment : domain.encodedPathSegments()) {
                if (!segment.isEmpty()) {
                    newUrl.addEncodedPathSegment(segment);
                }
            }
            for (String segment : url.encodedPathSegments()) {
                newUrl.addEncodedPathSegment(segment);
            }
            newRequest.url(newUrl.build());
        }
        return chain.proceed(newRequest.build());
    }
}
