/*
 * urls is fixed at construction, while name is public and mutable, so ProducerTemplate overwrites
 * it when an entry supplies one.
 */
package templates;

/**
 * A named URL template of a producer; the name defaults to the form without credentials.
 */
public class UrlTemplate {
    public String name;
    public final UrlPair urls;

    public UrlTemplate(UrlPair urls) {
        this.urls = urls;
        this.name = urls.withoutCredentials;
    }
}
