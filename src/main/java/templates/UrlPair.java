/*
 * Both fields are final and set once; when an entry has no separate no-auth form, ProducerTemplate
 * puts the same string in both.
 */
package templates;

/**
 * One stream URL template in two forms: with {user} and {password}, and without credentials.
 */
public class UrlPair {
    public final String withCredentials;
    public final String withoutCredentials;

    public UrlPair(String withCredentials, String withoutCredentials) {
        this.withCredentials = withCredentials;
        this.withoutCredentials = withoutCredentials;
    }
}
