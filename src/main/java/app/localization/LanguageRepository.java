/*
 * Keeps the five language JSON files and their parsed maps. On construction it copies the bundled
 * asset files into the app's files directory, on first run or when the app's version digits
 * compare greater than the stored ones. It then parses the file for the saved language. Each
 * language has its own nested map (group, then name, then text), filled by loadJson the first time
 * selectMap picks it and reused afterwards. LanguagePrefs.init must run before init, and init
 * before getInstance; LanguageManager does these in that order.
 */
package app.localization;

import android.content.Context;

import app.locale.LanguagePrefs;

import com.brirotix.support.app.SupportConfig;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class LanguageRepository {
    private static LanguageRepository instance;
    private Context context;

    /**
     * One cache per language file. An empty map means not loaded yet or the last parse failed, and
     * loadJson reads the file only then.
     */
    private Map<String, Map<String, String>> simplifiedMap = new HashMap<>();
    private Map<String, Map<String, String>> traditionalMap = new HashMap<>();
    private Map<String, Map<String, String>> englishMap = new HashMap<>();
    private Map<String, Map<String, String>> thaiMap = new HashMap<>();
    private Map<String, Map<String, String>> malayMap = new HashMap<>();

    public LanguageRepository(Context context) {
        this.context = context;
        boolean finish = LanguagePrefs.isCopyFinished();
        // Copies on first run, or when the version digits compare greater than the stored ones.
        // A longer digit string is greater; strings of equal length compare as text.
        if (!finish || isNewerDigits(getAppVersionDigits(), LanguagePrefs.getLanguageUpdate())) {
            deleteCachedFiles();
            copyAllAssets();
            LanguagePrefs.markCopyFinished();
            LanguagePrefs.setLanguageUpdate(getAppVersionDigits());
        }
        selectMap(LanguagePrefs.getLanguageType());
    }

    public static LanguageRepository getInstance() {
        if (instance == null) {
            throw new RuntimeException("must first call init method");
        }
        return instance;
    }

    public static void init(Context context) {
        if (instance == null) {
            synchronized (LanguageRepository.class) {
                if (instance == null) {
                    instance = new LanguageRepository(context);
                }
            }
        }
    }

    /**
     * Example: "110" against "99" is newer because it is longer. "120" against "119" has the same
     * length and wins on text order. Equal strings are not newer.
     */
    private static boolean isNewerDigits(String current, String stored) {
        if (current.length() != stored.length()) {
            return current.length() > stored.length();
        }
        return current.compareTo(stored) > 0;
    }

    /**
     * Keeps only the digits of SupportConfig.VERSION, so a version text of "1.2.10" becomes
     * "1210".
     */
    private String getAppVersionDigits() {
        String input = String.valueOf(SupportConfig.VERSION);
        Matcher matcher = Pattern.compile("[^0-9]").matcher(input);
        return matcher.replaceAll("");
    }

    private void deleteFile(String fileName) {
        String path = context.getFilesDir().toString() + File.separator + fileName;
        File file = new File(path);
        if (file.exists()) {
            file.delete();
        }
    }

    private void deleteCachedFiles() {
        deleteFile("language-s.json");
        deleteFile("language-t.json");
        deleteFile("language-e.json");
        deleteFile("language-thai.json");
        deleteFile("language-ms.json");
    }

    /**
     * The asset and its copy share one name. Any failure is printed and swallowed. If the asset
     * can't be opened, no file is created, and readFile later returns "".
     */
    private void copyAssetToFile(String fileName) {
        String path = context.getFilesDir().toString() + File.separator + fileName;
        try {
            InputStream inputStream = context.getAssets().open(fileName);
            FileOutputStream fos = new FileOutputStream(new File(path));
            byte[] buffer = new byte[1024];
            int len;
            while ((len = inputStream.read(buffer)) != -1) {
                fos.write(buffer, 0, len);
            }
            fos.flush();
            inputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * These five names match deleteCachedFiles and the cases in selectMap; a new language file
     * needs all three.
     */
    private void copyAllAssets() {
        copyAssetToFile("language-s.json");
        copyAssetToFile("language-t.json");
        copyAssetToFile("language-e.json");
        copyAssetToFile("language-thai.json");
        copyAssetToFile("language-ms.json");
    }

    /**
     * Returns the whole file decoded as UTF-8 into a buffer sized by available(). Returns "" when
     * the file is absent or reading throws.
     */
    private String readFile(String name) {
        String path = context.getFilesDir().toString() + File.separator + name;
        File file = new File(path);
        if (file.exists()) {
            try {
                InputStream is = new FileInputStream(file);
                int size = is.available();
                byte[] buffer = new byte[size];
                size = is.read(buffer);//读取内容
                String content = new String(buffer, StandardCharsets.UTF_8);
                is.close();//关闭文件流
                return content;
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }
        }
        return "";
    }

    /**
     * Expects a JSON object of groups, each an object mapping names to text; optString turns
     * non-string values into text. Empty content makes the JSONObject constructor throw, the
     * exception is printed and the map stays empty.
     */
    private void loadJson(Map<String, Map<String, String>> translations, String name) {
        if (translations.isEmpty()) {
            String content = readFile(name);
            try {
                JSONObject json = new JSONObject(content);
                Iterator<String> languages = json.keys();
                while (languages.hasNext()) {
                    String language = languages.next();
                    if (translations.get(language) == null) {
                        translations.put(language, new HashMap<>());
                    }
                    Map<String, String> map = translations.get(language);
                    JSONObject itemJson = json.optJSONObject(language);
                    Iterator<String> items = itemJson.keys();
                    while (items.hasNext()) {
                        String item = items.next();
                        map.put(item, itemJson.optString(item));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Only "zh_HK", "th-rTH", "en_US" and "ms_MY" have their own files. Any other code, including
     * the "zh_CN" default and "", uses simplifiedMap. The cached map object itself is returned and
     * shared with callers.
     */
    private Map<String, Map<String, String>> selectMap(String language) {
        switch (language) {
            case "zh_HK":
                loadJson(traditionalMap, "language-t.json");
                return traditionalMap;
            case "th-rTH":
                loadJson(thaiMap, "language-thai.json");
                return thaiMap;
            case "en_US":
                loadJson(englishMap, "language-e.json");
                return englishMap;
            case "ms_MY":
                loadJson(malayMap, "language-ms.json");
                return malayMap;
            default:
                loadJson(simplifiedMap, "language-s.json");
                return simplifiedMap;
        }
    }

    public Map<String, Map<String, String>> getMap(String language) {
        return selectMap(language);
    }

    /**
     * Only files and marker are cleared. The next construction sees the stored version as "0" and
     * recopies when the current digits compare greater.
     */
    public void resetCache() {
        deleteCachedFiles();
        LanguagePrefs.setLanguageUpdate("0");
    }

    /**
     * Saves the type first, then returns that language's map, loading it if it is still empty.
     */
    public Map<String, Map<String, String>> switchLanguage(String language) {
        LanguagePrefs.setLanguageType(language);
        return getMap(language);
    }

    /**
     * Goes through getLanguageType, so with nothing saved "zh_CN" selects simplifiedMap.
     */
    public Map<String, Map<String, String>> getCurrentMap() {
        return getMap(LanguagePrefs.getLanguageType());
    }
}
