/*
 * Vertex attributes a brush can request, each holding its shader attribute name in mName.
 */
package app.selfupdate;

public enum VertexAttribute2 {
  VELOCITY("aVertexVelocity"),
  COLOR("aVertexColor"),
  SIZE("aVertexSize"),
  INDEX("aIndex");

  public String mName;

  VertexAttribute2(String name) {
    this.mName = name;
  }
}
