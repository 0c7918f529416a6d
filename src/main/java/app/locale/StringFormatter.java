/*
 * Fills {n} placeholders in a template with positional string arguments; null or empty args return
 * the template untouched.
 */
package app.locale;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringFormatter {
    public static String format(String template, String... args) {
        if(args == null || args.length <= 0){
            return template;
        }
        Pattern p = Pattern.compile("\\{[0-9]*\\}");
        Matcher m = p.matcher(template);
        // Matches come from the original template, and each replace swaps every copy of that
        // token. Example: format("{0} of {1}", "3") gives "3 of --", and "{}" fails to parse and
        // also becomes "--".
        while(m.find()){
            String text = m.group();
            try{
                int index = Integer.parseInt(text.substring(1, text.length() - 1));
                template = template.replace(text, index<args.length ? args[index] : "--");
            }catch(Exception e){
                template = template.replace(text, "--");
            }
        }
        return template;
    }
}
