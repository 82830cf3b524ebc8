package Receptora.model;

import java.util.List;

/**
 * Generic interface that provides the 5 database common operations:
 *
 * <ul>
 *   <li>C reate: Create a new record.
 *   <li>R ead: Retrieves a record.
 *   <li>U pdate: Update a specific record.
 *   <li>D elete: Deletes a specific record.
 * </ul>
 */
public interface CRUD<E> {

  /**
   * Reads and deletes take a Long id, while create and update take a whole record.
   */
  public void create(E e);

  public E readById(Long id);

  public List<E> readByExample(E example);

  public void update(E e);

  public void deleteById(Long id);
}
