/*
 * Marker type with no members that bounds which view types a presenter can attach.
 */
package com.ralnorio.mvpeverywhere;

public interface MvpEverywhereInterface {

}
