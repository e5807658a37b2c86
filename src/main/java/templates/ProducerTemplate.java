/*
 * Parses a producer entry leniently: a missing name becomes the empty string, and url entries that
 * are not objects or lack a url key are skipped. isValid is therefore how a caller tells a usable
 * producer from an empty one.
 */
package templates;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A camera producer with its URL templates, read from one entry of urlsTemplates.json:
 * {"name": ..., "urls": [{"name": ..., "url": ..., "urlNoAuth": ...}]}.
 */
public class ProducerTemplate {
    public String name;
    public List<UrlTemplate> urlTemplates = new ArrayList<>();

    public ProducerTemplate(String name) {
        this.name = name;
    }

    public ProducerTemplate(JSONObject json) {
        name = json.optString("name", "");
        JSONArray urls = json.optJSONArray("urls");
        for (int i = 0; urls != null && i < urls.length(); i++) {
            JSONObject entry = urls.optJSONObject(i);
            if (entry == null || !entry.has("url")) {
                continue;
            }
            String url = entry.optString("url");
            // Without urlNoAuth both forms hold the same string, and without a name the template
            // keeps the credential-free form; for example, {"url":"a"} gives one template named a.
            UrlTemplate template = new UrlTemplate(new UrlPair(url, entry.optString("urlNoAuth", url)));
            template.name = entry.optString("name", template.name);
            urlTemplates.add(template);
        }
    }

    public boolean isValid() {
        return !name.isEmpty() && !urlTemplates.isEmpty();
    }
}
