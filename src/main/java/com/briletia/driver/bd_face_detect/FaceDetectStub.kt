/*
 * Declares an empty class with no fields, methods or behavior of its own.
 */
package com.briletia.driver.bd_face_detect

class FaceDetectStub
