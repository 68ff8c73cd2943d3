/*
 * Spring service implementing the empty quality-statistics interface with no members.
 */
package com.tordazo.cdao.quality;

import org.springframework.stereotype.Service;

@Service
public class QualityStatisticsDaoImpl implements QualityStatisticsDao {
}
