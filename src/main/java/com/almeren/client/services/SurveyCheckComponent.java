/*
 * Adds nothing to SurveyCheckEntryPoint; it only inherits getSurveyRepository.
 */
package com.almeren.client.services;

public interface SurveyCheckComponent extends SurveyCheckService.SurveyCheckEntryPoint
{

}
