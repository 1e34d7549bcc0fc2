/*
 * One NPC's id and model name, both stored as strings.
 */
package com.github.zalbero.oemodel.data

class PrivateNpcData(val uuid: String = "null", val model: String = "null")
