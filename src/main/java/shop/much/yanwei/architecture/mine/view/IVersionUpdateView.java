/*
 * Single callback that hands the view a list of strings.
 */
package shop.much.yanwei.architecture.mine.view;

import java.util.List;

public interface IVersionUpdateView {
    void setVersionData(List<String> data);
}
