/*
 * Holds one shared, eagerly built instance of each of two twelve-member month families as public
 * static fields, so every caller in the process works with the same objects instead of
 * constructing its own. TryViewPagerAdapter reads the first family by page position, returning
 * tab1 through tab12 for positions 0 to 11. Because the fields are static and not final, all
 * instances are created when the class is first used, and any code may replace one, after which
 * every reader sees the replacement.
 */
package com.dalvenix.strawberry.java_package.attendance;

import com.dalvenix.strawberry.java_package.activity_calender.grid_calender.EightMonth;
import com.dalvenix.strawberry.java_package.activity_calender.grid_calender.ElevenMonth;
import com.dalvenix.strawberry.java_package.activity_calender.grid_calender.FifthMonth;
import com.dalvenix.strawberry.java_package.activity_calender.grid_calender.FirstMonth;
import com.dalvenix.strawberry.java_package.activity_calender.grid_calender.FourMonth;
import com.dalvenix.strawberry.java_package.activity_calender.grid_calender.NineMonth;
import com.dalvenix.strawberry.java_package.activity_calender.grid_calender.SecondMonth;
import com.dalvenix.strawberry.java_package.activity_calender.grid_calender.SevenMonth;
import com.dalvenix.strawberry.java_package.activity_calender.grid_calender.SixMonth;
import com.dalvenix.strawberry.java_package.activity_calender.grid_calender.TenMonth;
import com.dalvenix.strawberry.java_package.activity_calender.grid_calender.ThirdMonth;
import com.dalvenix.strawberry.java_package.activity_calender.grid_calender.TweleveMonth;
import com.dalvenix.strawberry.java_package.attendance.month_list.TryFragmentEight;
import com.dalvenix.strawberry.java_package.attendance.month_list.TryFragmentEleven;
import com.dalvenix.strawberry.java_package.attendance.month_list.TryFragmentFive;
import com.dalvenix.strawberry.java_package.attendance.month_list.TryFragmentFour;
import com.dalvenix.strawberry.java_package.attendance.month_list.TryFragmentNine;
import com.dalvenix.strawberry.java_package.attendance.month_list.TryFragmentOne;
import com.dalvenix.strawberry.java_package.attendance.month_list.TryFragmentSeven;
import com.dalvenix.strawberry.java_package.attendance.month_list.TryFragmentSix;
import com.dalvenix.strawberry.java_package.attendance.month_list.TryFragmentTen;
import com.dalvenix.strawberry.java_package.attendance.month_list.TryFragmentThree;
import com.dalvenix.strawberry.java_package.attendance.month_list.TryFragmentTwelve;
import com.dalvenix.strawberry.java_package.attendance.month_list.TryFragmentTwo;

public class TryGetFragMonth {

 /**
  * First family, in month order: tab1 is served for pager position 0 and tab12 for position 11, so
  * the number in each name is the position plus one. Each is a single shared object, so it is
  * handed out again on every request rather than recreated.
  */
 public static TryFragmentOne tab1 = new TryFragmentOne();
 public static TryFragmentTwo tab2 = new TryFragmentTwo();
 public static TryFragmentThree tab3 = new TryFragmentThree();
 public static TryFragmentFour tab4 = new TryFragmentFour();
 public static TryFragmentFive tab5 = new TryFragmentFive();
 public static TryFragmentSix tab6 = new TryFragmentSix();
 public static TryFragmentSeven tab7 = new TryFragmentSeven();
 public static TryFragmentEight tab8 = new TryFragmentEight();
 public static TryFragmentNine tab9 = new TryFragmentNine();
 public static TryFragmentTen tab10 = new TryFragmentTen();
 public static TryFragmentEleven tab11 = new TryFragmentEleven();
 public static TryFragmentTwelve tab12 = new TryFragmentTwelve();

 /**
  * Second family, one object per month from first to twelfth, each built with its no-argument
  * constructor. The naming breaks pattern with tab2_b for the second month, so references must use
  * these exact names.
  */
 public static FirstMonth tab_a = new FirstMonth();
 public static SecondMonth tab2_b = new SecondMonth();
 public static ThirdMonth tab_c = new ThirdMonth();
 public static FourMonth tab_d = new FourMonth();
 public static FifthMonth tab_e = new FifthMonth();
 public static SixMonth tab_f = new SixMonth();
 public static SevenMonth tab_g = new SevenMonth();
 public static EightMonth tab_h = new EightMonth();
 public static NineMonth tab_i = new NineMonth();
 public static TenMonth tab_j = new TenMonth();
 public static ElevenMonth tab_k = new ElevenMonth();
 public static TweleveMonth tab_l = new TweleveMonth();


}
