/*
 * Reads producer URL templates from the "producers" array of the bundled asset
 * "urlsTemplates.json" and keeps only the entries that report themselves valid. If reading or
 * parsing fails, or no entry is valid, it installs a single "Default" producer with a generic RTSP
 * pattern instead. The templates list stays null until loadTemplates runs, which TemplatesLoader
 * calls on a worker thread, and DataManager.hasTemplates tests that null.
 */
package app.camera;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;

import templates.ProducerTemplate;
import templates.UrlPair;
import templates.UrlTemplate;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class TemplateHolder   {
    public Context context;
    /**
     * Null before loadTemplates; afterwards never null and never empty.
     */
    public List<ProducerTemplate> templates;

    public void loadTemplates() {
        Log.d("UrlsTemplates", "Start");
        ArrayList<ProducerTemplate> tempTemplates = new ArrayList<>();
        AssetManager assetManager = context.getAssets();

        boolean errorOnLoad = false;
        try {
            InputStream inputStream = assetManager.open("urlsTemplates.json");
            InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
            BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
            StringBuilder stringBuilder = new StringBuilder();

            String temp;
            while ((temp = bufferedReader.readLine()) != null) {
                // Lines are joined with no separator, which JSON parsing tolerates between tokens.
                stringBuilder.append(temp);
            }

            bufferedReader.close();
            inputStream.close();

            JSONObject json = new JSONObject(stringBuilder.toString());

            JSONArray producersJSONArray = json.getJSONArray("producers");
            Log.d("UrlsTemplates", "JSONArray->length : " + producersJSONArray.length());

            int i = 0;
            while (i < producersJSONArray.length()) {
                JSONObject producerJSON = producersJSONArray.getJSONObject(i);
                ProducerTemplate template = new ProducerTemplate(producerJSON);
                // Invalid producers are dropped silently instead of failing the whole load.
                if (template.isValid()) {
                    tempTemplates.add(template);
                }
                ++i;
            }
        } catch (IOException | JSONException e) {
            errorOnLoad = true;
            e.printStackTrace();
            Log.d("UrlsTemplates", "Exception");
        }

        if (!errorOnLoad) {
            Log.d("UrlsTemplates", String.valueOf(tempTemplates.size()));
            // An empty result is treated like an error so the fallback below still fills the list.
            if (tempTemplates.size() == 0) {
                this.templates = null;
                errorOnLoad = true;
            } else {
                this.templates = tempTemplates;
            }
        }

        // Fall back to a single generic RTSP template
        if (errorOnLoad) {
            tempTemplates = new ArrayList<>();
            ProducerTemplate producerTemplate = new ProducerTemplate("Default");
            // The pair gives one pattern with {user}:{password} credentials and one without, both
            // using address and port placeholders.
            Collections.addAll(producerTemplate.urlTemplates, new UrlTemplate(new UrlPair("rtsp://{user}:{password}@{addressip}:{port}", "rtsp://{addressip}:{port}")));
            tempTemplates.add(producerTemplate);
            templates = tempTemplates;
        }
    }


    /**
     * Only stores the context; templates stay null until loadTemplates is called.
     */
    public TemplateHolder(Context context) {
        this.context = context;
    }

    public interface TemplateListener {

    }
}
