/*
 * Collects name/value elements into an ordered list of groups and searches them by prefix. New
 * groups start lazily when an element arrives with no current group.
 */
package app.text;

import java.util.ArrayList;
import java.util.List;

public class NamedElementGroups {
   public List<NameValuePair> currentGroup;
   public List<List<NameValuePair>> groups = new ArrayList<>();
   public int pendingNulls = 0;

   public void addElement(NameValuePair element) {
      if (this.currentGroup == null) {
         // Placeholders are added one fewer than pendingNulls. For example, with pendingNulls at
         // 3, two nulls precede the new group, and the counter then resets to 0.
         if (this.pendingNulls > 0) {
            for(int i = 0; i < this.pendingNulls - 1; ++i) {
               this.groups.add(null);
            }

            this.pendingNulls = 0;
         }

         ArrayList<NameValuePair> group = new ArrayList<>();
         this.currentGroup = group;
         this.groups.add(group);
      }

      this.currentGroup.add(element);
   }

   public NameValuePair findByName(String name) {
      if (name == null) {
         name = "";
      }

      // Groups are scanned newest first, and within a group from the front, so the latest group
      // wins over earlier ones. A null name matches an empty prefix, and null placeholder groups
      // are skipped.
      for(int i = this.groups.size() - 1; i >= 0; --i) {
         List<NameValuePair> group = this.groups.get(i);
         if (group != null) {
            for(int j = 0; j < group.size(); ++j) {
               NameValuePair element = group.get(j);
               if (name.equals(element.prefix)) {
                  return element;
               }
            }
         }
      }

      return null;
   }
}
