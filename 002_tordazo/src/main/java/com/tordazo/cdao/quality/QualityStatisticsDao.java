/*
 * Marker interface for quality statistics; it declares no methods.
 */
package com.tordazo.cdao.quality;

public interface QualityStatisticsDao {
}
