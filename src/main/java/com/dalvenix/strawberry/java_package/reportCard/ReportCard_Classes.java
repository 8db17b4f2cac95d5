package com.dalvenix.strawberry.java_package.reportCard;

import com.dalvenix.strawberry.java_package.tryReportCard.reportCard.TryReportCard_Classes;

/**
 * One class and year with its report cards, as MainReportCardModel's "Classes" list holds them.
 * The same JSON as TryReportCard_Classes, so it is that class under this name.
 */
public class ReportCard_Classes extends TryReportCard_Classes {
}
